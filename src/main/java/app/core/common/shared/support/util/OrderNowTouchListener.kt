package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** Swallows the touches on the disabled "order now" option, so it can't be chosen. */
class OrderNowTouchListener(val fragment: CheckOutFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
