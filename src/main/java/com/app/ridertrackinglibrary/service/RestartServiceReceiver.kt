package com.app.ridertrackinglibrary.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.initializesdk.RiderLibraryInitializer
import com.app.ridertrackinglibrary.utils.initializesdk.SdkConfigDataHelper

class RestartServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Starts tracking only after boot or the custom restart action, and only for the order that
        // was being tracked (none: nothing starts) while its document doesn't say it ended: a
        // delivered or cancelled order is no longer kept. A null context is ignored.
        if ((intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == "ACTION_RESTART_SERVICE") && context != null) {
            val trackingData = Utils.keptTrackingData(context) ?: return
            val orderId = trackingData.orderId.orEmpty()
            val pending = goAsync()
            RiderLibraryInitializer.getFireStoreInstance().collection(SdkConfigDataHelper.getFireStoreCollectionName(orderId)).document(orderId).get()
                .addOnCompleteListener { task ->
                    val status = if (task.isSuccessful) task.result?.data?.get("almpStatusId") else null
                    if (status == RiderOrderStatusEnum.DELIVERED.name || status == RiderOrderStatusEnum.ORDER_CANCELLED.name) Utils.keepTrackingData(context, null)
                    else Utils.startRiderTrackingService(context, true, trackingData)
                    pending.finish()
                }
        }
    }
}
