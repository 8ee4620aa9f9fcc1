package app.core.common.shared.support.util

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Ends the tracking page's progress once the page has loaded. */
class TrackingChromeClient(private val host: RiderTrackingWebViewFragment) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress == 100) host.hideProgressDialog()
    }
}
