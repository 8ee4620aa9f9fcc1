package com.sydevan.me.ui.feedback

import android.widget.RatingBar

/** The feedback screen's stars: the rating is kept, the send button follows it and the host hears of the user's change. */
class RatingChangeListener(@JvmField val fragment: FeedbackFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        fragment.rating = rating
        fragment.updateSendButton()
        if (fromUser) fragment.host.onRatingChanged(rating.toInt(), false)
    }
}
