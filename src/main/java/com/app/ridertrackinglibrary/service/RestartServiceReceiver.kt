package com.app.ridertrackinglibrary.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.ridertrackinglibrary.utils.Utils

class RestartServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Starts tracking only after boot or the custom restart action, and only for the order that
        // was being tracked (none: nothing starts). A null context is ignored.
        if ((intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == "ACTION_RESTART_SERVICE") && context != null) {
            Utils.keptTrackingData(context)?.let { Utils.startRiderTrackingService(context, true, it) }
        }
    }
}
