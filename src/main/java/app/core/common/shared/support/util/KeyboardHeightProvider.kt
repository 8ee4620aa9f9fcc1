package app.core.common.shared.support.util

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.Fragment

/**
 * Measures the soft keyboard: an invisible full-height popup over the activity resizes with the
 * keyboard, and the height it loses is the keyboard's. The pickup screens read keyboardHeight to
 * let a closing keyboard go before they show the QR scanner.
 */
class KeyboardHeightProvider(val activity: Activity?) : PopupWindow(activity) {
    /** The screen using the measure; heights are taken only while it is added. */
    var listener: Fragment? = null
    var keyboardHeight = 0
    private val popupView = View(activity)

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        popupView.viewTreeObserver.addOnGlobalLayoutListener { measure() }
    }

    /** Shows the popup over the activity's content, once that is attached to its window. */
    fun start() {
        val parent = activity?.findViewById<View>(android.R.id.content) ?: return
        if (!isShowing && parent.windowToken != null) showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun measure() {
        if (listener?.isAdded == false || activity == null) return
        val visible = Rect()
        popupView.getWindowVisibleDisplayFrame(visible)
        keyboardHeight = (activity.resources.displayMetrics.heightPixels - visible.bottom).coerceAtLeast(0)
    }
}
