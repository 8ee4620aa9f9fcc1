/*
 * Defines the input data keys that the tracking-start worker reads for its flag and JSON payload.
 */
@file:JvmName("StartTrackingServiceWorkerKt")

package com.app.ridertrackinglibrary.workManager

internal const val START_TRACKING_KEY: String = "startTacking"

internal const val TRACKING_DATA_STRING_KEY: String = "trackingDataString"
