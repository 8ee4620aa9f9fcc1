package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.kfc.egypt.R

/**
 * Views of the rider-tracking web page screen: its toolbar and the web view.
 */
class RiderTrackingWebViewBinding(val root: View, val webView: WebView) {
    val layoutHomeToolbar = Toolbar(root)

    class Toolbar(root: View) {
        val ivBack: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.iv_back)!!
        val tvHeading: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_heading)!!
        val refreshOrders: AppCompatTextView = root.findViewById<AppCompatTextView>(R.id.tv_refresh)!!
    }

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): RiderTrackingWebViewBinding {
            val root = inflater.inflate(R.layout.rider_tracking_web_view, container, false)
            return RiderTrackingWebViewBinding(root, root.findViewById<WebView>(R.id.webView)!!)
        }
    }
}
