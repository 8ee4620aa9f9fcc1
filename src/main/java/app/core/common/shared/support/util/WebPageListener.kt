package app.core.common.shared.support.util

import android.webkit.WebView

/** What a checkout web page tells its screen: its state (1 failed, 2 loaded) and each address it goes to. */
interface WebPageListener {
    fun onPageStateChanged(state: Int)
    fun onUrlLoading(view: WebView, url: String)
}
