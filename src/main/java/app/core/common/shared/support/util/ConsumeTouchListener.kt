package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Keeps touches on a screen laid over another from reaching the screen below. */
class ConsumeTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
