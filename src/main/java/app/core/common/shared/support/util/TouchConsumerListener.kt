package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Takes every touch, so touches on a screen's free space never reach the screen below it. */
class TouchConsumerListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
