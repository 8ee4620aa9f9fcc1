package com.sydevan.me.ui.home.menu.track_order

import android.view.View
import android.view.animation.Animation

/** The refresh sweep's divider hides again once the sweep ends. */
class SlideAnimationListener(@JvmField val fragment: TrackOrderStatusFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        fragment.vDivider.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
