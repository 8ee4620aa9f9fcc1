package tools.core.media.scan.common.support;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Finds the app link a scanned web link stands for: the address that link redirects to. */
public class DeepLinkResolver {

    public interface Listener {
        void onDeepLinkResolved(String link);
    }

    public final Listener listener;
    public String currentCountry;
    public String deeplinkScheme;
    public Boolean isPartnerBrand;
    public String brand;
    public String adjustAssociateDomain;
    public String[] mobUrls;

    public DeepLinkResolver(Listener listener) {
        this.listener = listener;
    }

    /** Asks the link's server, off the main thread, where it leads; the callback gets the redirect's address, or null. */
    public void resolve(String url, String country, ResolveCallback callback) {
        new Thread(() -> {
            String location = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                location = connection.getHeaderField("Location");
                connection.disconnect();
            } catch (IOException e) {
                // unreachable link: resolved to itself
            }
            callback.onResolved(location);
        }).start();
    }
}
