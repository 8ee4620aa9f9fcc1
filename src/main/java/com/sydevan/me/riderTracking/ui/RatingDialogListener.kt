package com.sydevan.me.riderTracking.ui

import android.app.Activity
import com.sydevan.me.util.DialogUtils2

/** The dialog after a good rating: rating now hands the rating to the host. */
class RatingDialogListener(@JvmField val activity: Activity, @JvmField val fragment: RiderTrackingFeedbackFragment, @JvmField val rating: Int) :
    DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.host?.onRatingSubmitted(rating.toFloat(), fragment.orderInfo)
    }

    override fun onNegativeBtnClick() {
    }
}
