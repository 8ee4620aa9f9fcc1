package com.sydevan.me.ui.home.menu.track_order

import androidx.lifecycle.Observer
import com.torlevex.api.db.entity.rating.RatingFeedback

/** The rating and feedback stored for the tracked order: the feedback panel shows what was already given. */
class OrderDetailsObserver(@JvmField val fragment: TrackOrderStatusFragment) : Observer<RatingFeedback?> {
    override fun onChanged(value: RatingFeedback?) {
        fragment.ratingFeedback = value
        fragment.setFeedbackMode(false)
    }
}
