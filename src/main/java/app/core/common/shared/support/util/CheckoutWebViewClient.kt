/*
 * Forwards WebView page events to an optional WebPageListener. A finished page reports state 2,
 * and network or HTTP errors report state 1 after the default handling runs. Resource requests
 * keep the default behaviour, and with no listener set every event is dropped.
 */
package app.core.common.shared.support.util

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class CheckoutWebViewClient : WebViewClient() {

    var listener: WebPageListener? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        listener?.onPageStateChanged(2)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
        listener?.onPageStateChanged(1)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        listener?.onPageStateChanged(1)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? = super.shouldInterceptRequest(view, request)

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        listener?.onUrlLoading(view, url)
        // Returning true stops the WebView from loading the URL itself, so a navigation happens
        // only if the listener performs it.
        return true
    }
}
