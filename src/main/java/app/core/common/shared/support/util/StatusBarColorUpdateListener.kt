package app.core.common.shared.support.util

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View

/**
 * Paints each animated colour on the activity's status bar; lightBar asks for dark status-bar
 * icons, for light colours such as white.
 */
class StatusBarColorUpdateListener(private val activity: Activity, private val lightBar: Boolean) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val window = activity.window
        window.statusBarColor = animation.animatedValue as Int
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (lightBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
