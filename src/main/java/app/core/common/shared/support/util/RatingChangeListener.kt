/*
 * Handles rating changes on the order tracking feedback screen. A rating of three or less hands
 * off to the host for feedback, while a higher rating shows progress, submits the rating through
 * the view model and observes the reply. In both cases a ClickedOnRateUs event is logged when
 * order info exists.
 */
package app.core.common.shared.support.util

import android.widget.RatingBar
import androidx.lifecycle.Observer

class RatingChangeListener(@JvmField val fragment: RiderTrackingFeedbackFragment) :
    RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // For example, 3.0 goes to the feedback path and 3.5 submits the rating.
        if (rating <= 3.0f) {
            showFeedbackFragment(rating)
        } else {
            fragment.showProgressDialog()
            // The rating is read back from the bound bar and truncated, so 4.5 is sent as 4.
            fragment.viewModel?.rateOrder(
                fragment.binding!!.badge.ratingBar.rating.toInt(),
                fragment.orderInfo
            )?.observe(
                fragment.viewLifecycleOwner, Observer(FragmentCallbacks(fragment, 3))
            )

        }
        //SendAnalytics Data
        fragment.orderInfo?.let {
            fragment.trackingViewModel?.logEvent(
                fragment.eventName,
                "ClickedOnRateUs",
                it,
                null,
                null,
                null,
                fragment.eventMessage
            )
        }
    }

    private fun showFeedbackFragment(rating: Float) {
        fragment.host?.onRatingSelected(rating, fragment.orderInfo)
    }
}
