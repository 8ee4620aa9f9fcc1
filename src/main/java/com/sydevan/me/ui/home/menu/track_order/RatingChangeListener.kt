package com.sydevan.me.ui.home.menu.track_order

import android.widget.RatingBar

/** The user's stars on the track order status screen. */
class RatingChangeListener(@JvmField val fragment: TrackOrderStatusFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (fromUser) fragment.onRatingSelected(rating.toInt(), false)
    }
}
