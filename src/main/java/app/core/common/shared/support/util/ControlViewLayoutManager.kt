package app.core.common.shared.support.util

import android.animation.ValueAnimator
import android.view.View

/**
 * Shows and hides a player's control view: the controls hide after [hideDelayMs] without a tap,
 * and the overflow panel slides in and out with its two animators.
 */
class ControlViewLayoutManager(val controlView: View, val overflowView: View, var hideDelayMs: Long = 5000L) {
    private val hideAction = Runnable { controlView.visibility = View.GONE }

    @JvmField
    val overflowShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { setOverflowFraction(it.animatedValue as Float) }
    }

    @JvmField
    val overflowHideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        addUpdateListener { setOverflowFraction(it.animatedValue as Float) }
    }

    /** Shows the controls and starts the hide timer again. */
    fun resetHideCallbacks() {
        controlView.removeCallbacks(hideAction)
        controlView.visibility = View.VISIBLE
        if (hideDelayMs > 0) controlView.postDelayed(hideAction, hideDelayMs)
    }

    private fun setOverflowFraction(fraction: Float) {
        overflowView.visibility = if (fraction > 0f) View.VISIBLE else View.GONE
        overflowView.translationX = overflowView.width * (1f - fraction)
    }
}
