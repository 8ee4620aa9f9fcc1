package com.sydevan.me.riderTracking.ui

import android.widget.RatingBar
import androidx.lifecycle.Observer

/** Ratings of 3 or lower go to the host; higher ones are sent as the order's rating. Each change is logged. */
class FeedbackRatingChangeListener(@JvmField val fragment: RiderTrackingFeedbackFragment) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (rating <= 3.0f) {
            fragment.host?.onRatingSubmitted(rating, fragment.orderInfo)
        } else {
            fragment.showProgressDialog()
            fragment.viewModel?.rateOrder(rating.toInt(), fragment.orderInfo)
                ?.observe(fragment.viewLifecycleOwner, Observer(SubmitRatingCallback(fragment)))
        }
        fragment.orderInfo?.let {
            fragment.riderTrackingViewModel?.trackEvent(fragment.eventName, "ClickedOnRateUs", it, null, null, null, fragment.eventDetail)
        }
    }
}
