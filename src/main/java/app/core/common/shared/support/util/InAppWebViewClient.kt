package app.core.common.shared.support.util

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.clevertap.android.sdk.inapp.CTInAppAction
import com.clevertap.android.sdk.inapp.InAppActionType
import java.lang.ref.WeakReference

/**
 * A custom WebViewClient that redirects link clicks back to the CleverTap SDK.
 *
 * By default, WebView tries to handle URL loading internally. This client hijacks that
 * process and delegates the logic to the `InAppNotificationHost` (the fragment hosting
 * the in-app notification) as an open-URL action.
 */
class InAppWebViewClient(fragment: InAppNotificationHost) : WebViewClient() {

    /**
     * Held weakly so this client does not keep the host fragment alive, which means get() may
     * return null.
     */
    val fragmentRef: WeakReference<InAppNotificationHost> = WeakReference(fragment)

    /**
     * Captures legacy URL loading events.
     * @param view The WebView that is initiating the load.
     * @param url The URL to be loaded.
     * @return `true` to indicate the SDK has handled the URL loading.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // When the host is gone, no action is triggered and the SDK's a.k() is called instead.
        val fragment = fragmentRef.get()
        if (fragment != null) {
            val ctInAppAction = CTInAppAction(null).apply {
                a_4 = InAppActionType.OPEN_URL
                b = url
            }
            fragment.triggerAction(ctInAppAction, null, null)
        } else {
            com.clevertap.android.sdk.a.k()
        }
        // Always true, so the WebView never loads the URL itself, even when no host remains.
        return true
    }

    /**
     * Captures URL loading events that carry a resource request.
     * @param view The WebView that is initiating the load.
     * @param request The resource request, containing details about the URL and headers.
     * @return `true` to indicate the SDK has handled the URL loading.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The request URL may be null, and then no action is triggered.
        val urlString = request.url?.toString()
        if (urlString != null) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                val ctInAppAction = CTInAppAction(null).apply {
                    a_4 = InAppActionType.OPEN_URL
                    b = urlString
                }
                fragment.triggerAction(ctInAppAction, null, null)
                return true
            }
        }
        // Reached when the URL is null or the host is gone; still returns true so the WebView does
        // not navigate.
        com.clevertap.android.sdk.a.k()
        return true
    }
}
