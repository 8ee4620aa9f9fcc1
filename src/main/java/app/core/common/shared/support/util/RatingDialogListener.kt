package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment
import com.sydevan.me.util.DialogUtils2

/** The good rating's dialog on the track order status screen: rating now hands the rating to the host; both answers are logged. */
class RatingDialogListener(@JvmField val fragment: TrackOrderStatusFragment, @JvmField val rating: Int) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.feedbackViewModel.logRatingDialogAction(rating, "RateNow", "TrackOrder")
        fragment.host.onRated(rating.toFloat(), fragment.orderInfo)
    }

    override fun onNegativeBtnClick() {
        fragment.feedbackViewModel.logRatingDialogAction(rating, "Cancel", "TrackOrder")
    }
}
