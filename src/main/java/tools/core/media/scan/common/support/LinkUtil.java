package tools.core.media.scan.common.support;

/** Links the scanner leaves alone. */
public final class LinkUtil {
    private LinkUtil() {
    }

    /** An app-store listing (the download-the-app code of a table or kiosk): the app is already open, nothing to look up. */
    public static boolean isHandledLocally(String url) {
        return url.contains("play.google.com/store") || url.contains("apps.apple.com");
    }
}
