package com.sydevan.me.riderTracking.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kfc.egypt.R
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import com.sydevan.me.util.DialogUtils2

/** Asks before calling the rider: the rider's name and number, call or not now. */
object DriverCallHelper {
    @JvmStatic
    fun showCallDialog(context: Context, status: RiderTrackingOrderStatusModel, listener: DialogUtils2.ConfirmationListener) =
        DialogUtils2.createConfirmationDialog(context, listener, status.driverName, status.driverPhone,
            context.getString(R.string.call_rider), context.getString(R.string.base_dialog_not_now))
}

/** Calling opens the dialer with the rider's number. */
class DriverCallCallback(@JvmField val status: RiderTrackingOrderStatusModel, @JvmField val fragment: RiderTrackingFeedbackFragment) :
    DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + status.driverPhone)))
    }

    override fun onNegativeBtnClick() {
    }
}
