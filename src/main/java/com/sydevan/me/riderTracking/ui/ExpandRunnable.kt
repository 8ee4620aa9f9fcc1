package com.sydevan.me.riderTracking.ui

/** Once the feedback form is laid out, its comment field takes the focus (kind 1, the only one posted). */
class ExpandRunnable(@JvmField val kind: Int, @JvmField val section: FragmentRiderTrackingFeedbackBinding.FeedbackSection,
                     @JvmField val fragment: RiderTrackingFeedbackFragment) : Runnable {
    override fun run() {
        section.etComment.requestFocus()
    }
}
