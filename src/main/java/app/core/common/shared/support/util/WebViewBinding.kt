package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.kfc.egypt.R

/**
 * Views of the web view screen.
 */
class WebViewBinding(val root: View, val webView: WebView) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding {
            val root = inflater.inflate(R.layout.fragment_web_view, container, false)
            return WebViewBinding(root, root.findViewById<WebView>(R.id.webView)!!)
        }
    }
}
