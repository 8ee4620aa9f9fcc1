/*
 * Scroll listener that acts only while popup.e is showing and popup.b.get() is non-null. It then
 * shows one of the two views in popup.d and hides the other, depending on whether the window sits
 * above its anchor. CrashShield can turn the whole handler off.
 */
package app.core.common.shared.support.util

import android.view.ViewTreeObserver

import com.facebook.login.widget.ToolTipPopup

class ToolTipScrollListener(val popup: ToolTipPopup) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val popup2 = popup
        if (CrashShield.isObjectCrashing(ToolTipPopup::class.java)) return
        try {
            if (popup2.b.get() == null) {
                return
            }
            val popupWindow = popup2.e
            if (popupWindow == null || !popupWindow.isShowing()) {
                return
            }
            if (popupWindow.isAboveAnchor()) {
                val content = popup2.d
                if (content != null) {
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so above the anchor view b shows
                    // and view a is hidden; below the anchor it is the reverse.
                    content.a.setVisibility(4)
                    content.b.setVisibility(0)
                }
            } else {
                val content = popup2.d
                if (content != null) {
                    content.a.setVisibility(0)
                    content.b.setVisibility(4)
                }
            }
        } catch (th: Throwable) {
            // Any throwable is passed to CrashShield instead of leaving the listener.
            CrashShield.handleThrowable(th, ToolTipPopup::class.java)
        }
    }
}
