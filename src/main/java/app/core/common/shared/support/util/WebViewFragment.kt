/*
 * Shows the URL from a WebViewLoader argument in a WebView, in one of two modes chosen by
 * isRestricted. Restricted mode needs both success and failure URLs and runs a payment page:
 * PaymentWebViewClient watches navigation and reports the outcome to the host's
 * StaticPageNavigator, while selection, long press and double tap are blocked. Otherwise
 * RetryWebViewClient loads the page and reloads it while its title is empty. The host supplies
 * callbacks in onAttach, and SplashNavigator gets codes 3 when a load starts, 2 when loading ends
 * or the view is destroyed, and 0 when nothing can be loaded.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.torlevex.webview.model.WebViewLoader

import java.net.URLDecoder

class WebViewFragment : Fragment() {

    /**
     * Read from the arguments in onCreateView. Without arguments it stays null, and onViewCreated
     * then loads nothing and sends no progress code.
     */
    var loader: WebViewLoader? = null

    /**
     * Each is set in onAttach only when the host context implements that interface, and stays null
     * otherwise. The three checks are independent, so one host may fill all three.
     */
    var hostListener: SplashNavigator? = null
    var paymentCallback: StaticPageNavigator? = null
    var redirectCallback: UrlCallback? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: WebViewBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SplashNavigator) {
            hostListener = context
        }
        if (context is StaticPageNavigator) {
            paymentCallback = context
        }
        if (context is UrlCallback) {
            redirectCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBinding.inflate(inflater, container)
        if (arguments != null) {
            loader = arguments?.getParcelable("WebViewLoader")
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Reported on every view teardown, even when no page was loaded.
        hostListener?.onProgressStateChanged(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loader = this.loader ?: return

        // A null or empty URL reports 0 and stops.
        if (loader.url?.isNotEmpty() != true) {
            hostListener?.onProgressStateChanged(0)
            return
        }

        if (loader.isRestricted) {
            // Restricted mode needs both URLs. If either is null or empty, 0 is reported below
            // instead.
            if (loader.failureUrl?.isNotEmpty() == true && loader.successUrl?.isNotEmpty() == true) {
                val tapGestureListener = TapGestureListener()
                val gestureDetector = GestureDetector(context, tapGestureListener)

                // Set the touch listener on the WebView
                binding?.webView?.setOnTouchListener { _, event ->
                    gestureDetector.onTouchEvent(event)
                }
                // A static page with selection disabled is loaded first, and the loadUrl call
                // below replaces it.
                val htmlContent =
                    "<html><head><style>body {-webkit-user-select: none; -moz-user-select: none; -ms-user-select: none; user-select: none;}</style></head><body>Your content here</body></html>"

                binding?.webView?.loadData(htmlContent, "text/html", "UTF-8")
                // Long presses are consumed and haptic feedback is turned off, alongside the
                // double-tap consumer set above.
                binding?.webView?.setOnLongClickListener {
                    true
                }
                binding?.webView?.isLongClickable = false
                binding?.webView?.isHapticFeedbackEnabled = false
                hostListener?.onProgressStateChanged(3)

                binding?.webView?.settings?.javaScriptEnabled = true
                binding?.webView?.settings?.domStorageEnabled = true
                // headers must be non-null here, and so must paymentCallback below. A restricted
                // loader therefore needs headers, and the host must implement StaticPageNavigator.
                binding?.webView?.loadUrl(loader.url!!, loader.headers!!)
                binding?.webView?.webViewClient = PaymentWebViewClient(loader, binding!!.webView, paymentCallback!!, redirectCallback)
                binding?.webView?.webChromeClient = WebProgressChromeClient(this)
                return
            }
            hostListener?.onProgressStateChanged(0)
        } else {
            hostListener?.onProgressStateChanged(3)
            // This default client is replaced by RetryWebViewClient a few lines down, before the
            // URL loads.
            binding?.webView?.webViewClient = WebViewClient()
            binding?.webView?.settings?.javaScriptEnabled = true
            binding?.webView?.settings?.domStorageEnabled = true
            binding?.webView?.settings?.loadWithOverviewMode = true
            binding?.webView?.settings?.useWideViewPort = true
            binding?.webView?.settings?.builtInZoomControls = true
            binding?.webView?.webViewClient = RetryWebViewClient(hostListener)
            binding?.webView?.loadUrl(loader.url!!, loader.headers!!)
        }
    }

    class PaymentWebViewClient(val loader: WebViewLoader, val webView: WebView, val paymentCallback: StaticPageNavigator, val redirectCallback: UrlCallback?) :
        WebViewClient() {

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Checks are case-sensitive substring matches with success tested first, so a URL
         * containing both counts as success. Returning true always stops the WebView's own
         * navigation, and other URLs are loaded by hand. Example: a failure URL with
         * errorMessage=Card%20declined reports "Card declined" with false, and if decoding throws,
         * the undecoded text is kept.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            when {
                url.contains(loader.successUrl!!, ignoreCase = false) -> {
                    paymentCallback.onPaymentResult("", true)
                    redirectCallback?.onRedirect(url)
                }
                url.contains(loader.failureUrl!!, ignoreCase = false) -> {
                    val uri: Uri = Uri.parse(url)
                    var message = uri.getQueryParameter("errorMessage")
                    if (message != null) {
                        try {
                            message = URLDecoder.decode(message, "UTF-8")
                        } catch (exception: Exception) {
                        }
                    }
                    paymentCallback.onPaymentResult(message ?: "", false)
                }
                else -> {
                    view.loadUrl(url)
                    // A URL that contains samsung but no http is stopped, and the WebView goes
                    // back.
                    if (url.contains("samsung", ignoreCase = false) &&
                        !url.contains("http", ignoreCase = false) &&
                        !url.contains("https", ignoreCase = false)
                    ) {
                        webView.stopLoading()
                        webView.goBack()
                    }
                }
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // After each finished page, an injected script turns off text selection and touch
            // actions on the body.
            webView.loadUrl(
                "javascript:(function() { " +
                    "document.body.style.webkitUserSelect='none'; " +
                    "document.body.style.khtmlUserSelect='none'; " +
                    "document.body.style.mozUserSelect='none'; " +
                    "document.body.style.msUserSelect='none'; " +
                    "document.body.style.userSelect='none'; " +
                    "document.body.style.touchAction='none'; " +
                    "})()"
            )
        }
    }

    open class RetryWebViewClient(val callback: SplashNavigator?) : WebViewClient() {

        /**
         * retryCount is never reset, so reloads are capped at maxRetries over this client's whole
         * life, not per page. Example: if a page's title stays empty, it reloads 10 times and the
         * next finish reports 2.
         */
        var retryCount = 0
        val maxRetries = 10

        /**
         * final prevents subclasses from changing the retry rule. The callback gets 2 only when
         * the title is non-empty or the retries are used up.
         */
        final override fun onPageFinished(view: WebView, url: String) {
            // Reload while the page title is still empty, up to maxRetries times
            if (retryCount < maxRetries && view.title == "") {
                retryCount++
                view.reload() // Reload the page
            } else {
                super.onPageFinished(view, url)
                callback?.onProgressStateChanged(2)
            }
        }
    }

    /**
     * The WebView's touch listener returns the detector's result. Because onDown returns false,
     * normal touches still reach the WebView, while a consumed double tap is kept from it.
     */
    class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Consume the double tap event
            return true
        }
    }
}
