package com.sydevan.me.ui.home.menu.track_order

/** Once the feedback panel is laid out, its description field takes the focus. */
class FeedbackOpenRunnable(@JvmField val fragment: TrackOrderStatusFragment) : Runnable {
    override fun run() {
        fragment.etDescription.requestFocus()
    }
}
