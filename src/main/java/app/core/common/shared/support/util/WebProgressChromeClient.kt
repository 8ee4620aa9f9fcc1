/*
 * Forwards WebView load progress to the owning fragment's host listener, reporting state 2 when a
 * page reaches 100 and leaving console messages to the default handling.
 */
package app.core.common.shared.support.util

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * WebChromeClient that reports a finished page load to the host listener.
 */
class WebProgressChromeClient(
    @JvmField val owner: WebViewFragment
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean =
        super.onConsoleMessage(consoleMessage)

    /**
     * At 100 both URL cases make the same call. With a null URL, state 2 is reported at every
     * progress value.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (view.url != null) {
            val webUrl = view.url
            val loader = owner.loader
            if (webUrl == loader?.url && newProgress == 100) {
                owner.hostListener?.onProgressStateChanged(2)
            } else if (newProgress == 100) {
                owner.hostListener?.onProgressStateChanged(2)
            }
        } else {
            owner.hostListener?.onProgressStateChanged(2)
        }
        super.onProgressChanged(view, newProgress)
    }
}
