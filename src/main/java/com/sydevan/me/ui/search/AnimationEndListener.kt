package com.sydevan.me.ui.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Starts the next animation once this one has ended (the image's flight after its shrink). */
class AnimationEndListener(@JvmField val next: Animator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        next.start()
    }
}
