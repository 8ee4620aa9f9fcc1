package tools.core.media.scan.common.support;

import android.content.Context;
import android.os.Handler;

/** Hands the resolver's listener the app link of a scanned link, on the main thread. */
public final class ResolveCallback {
    public final DeepLinkResolver resolver;
    public final Context context;
    public final String url;
    public final boolean open;

    public ResolveCallback(DeepLinkResolver resolver, Context context, String url, boolean open) {
        this.resolver = resolver;
        this.context = context;
        this.url = url;
        this.open = open;
    }

    /** location is where the link redirects; a link that leads nowhere else is the app link itself. */
    public void onResolved(String location) {
        String link = location != null ? location : url;
        new Handler(context.getMainLooper()).post(() -> resolver.listener.onDeepLinkResolved(link));
    }
}
