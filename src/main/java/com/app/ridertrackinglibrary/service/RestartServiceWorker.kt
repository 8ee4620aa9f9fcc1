/*
 * A WorkManager worker that starts RiderTrackingService as a foreground service from the
 * application context and reports success once the start request is made.
 */
package com.app.ridertrackinglibrary.service

import android.content.Context
import android.content.Intent
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

class RestartServiceWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val intent = Intent(applicationContext, RiderTrackingService::class.java)
        applicationContext.startForegroundService(intent)
        return Result.success()
    }
}
