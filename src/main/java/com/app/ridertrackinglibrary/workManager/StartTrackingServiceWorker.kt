package com.app.ridertrackinglibrary.workManager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import androidx.work.Worker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.utils.Utils
import com.google.gson.Gson
import androidx.core.content.ContextCompat
class StartTrackingServiceWorker(
    appContext: Context, params: WorkerParameters
) : Worker(appContext, params) {

    override fun doWork(): ListenableWorker.Result {
        // Before the user first unlocks, credential-protected storage is unavailable, so the work
        // ends here with Result.retry().
        val manager = applicationContext.getSystemService(Context.USER_SERVICE) as UserManager
        if (!manager.isUserUnlocked) {
            return ListenableWorker.Result.retry()
        }

        // A missing or non-Boolean value means false.
        val startTracking = inputData.getBoolean(START_TRACKING_KEY, false)

        // An empty string counts as absent, so Gson never parses it.
        val trackingDataJson: String? =
            inputData.getString(TRACKING_DATA_STRING_KEY)?.ifEmpty { null }

        val trackingData = trackingDataJson?.let {
            Gson().fromJson(trackingDataJson, TrackingData::class.java)
        } ?: run {
            null
        }
        /**
         * Stops the service first in case it is already running, so that startForeground is not
         * called twice, then starts it again as a foreground service when a location permission
         * is granted.
         * */
        return try {
            val service =
                Utils.startRiderServiceIntent(applicationContext, startTracking, trackingData)
            applicationContext.stopService(service)
            // Either location permission is enough; with neither, the service stays stopped and
            // the work still returns Result.success().
            if (ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                ContextCompat.startForegroundService(applicationContext, service)
            }
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            // Any exception while building, stopping or starting the service ends with Result.retry().
            return ListenableWorker.Result.retry()
        }
    }
}
