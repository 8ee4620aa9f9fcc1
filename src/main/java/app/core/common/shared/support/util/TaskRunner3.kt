/*
 * A Runnable that chooses one of three tasks by type, using the subject and argument stored at
 * construction. Type 0 applies a location string to a MapStoreSelectionFragment. Type 1 records a
 * metric from a PerfMetricCollector. Any other type, including the 2 set by the AppEvent
 * constructor, sends one AppEvent with a JSON string through RemoteServiceWrapper. Each branch
 * casts subject and argument, so their runtime types must match the chosen type or run() throws
 * ClassCastException.
 */
package app.core.common.shared.support.util

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.firebase.perf.util.Timer

class TaskRunner3 : Runnable {
    val subject: Any?
    val type: Int
    val argument: Any?

    constructor(argument: String, subject: AppEvent) {
        // This constructor always leads to the AppEvent branch, because run() sends for every type
        // other than 0 and 1.
        type = 2
        this.subject = subject
        this.argument = argument
    }

    constructor(type: Int, subject: Any?, argument: Any?) {
        this.type = type
        this.subject = subject
        this.argument = argument
    }

    override fun run() {
        when (type) {
            0 -> {
                val fragment: MapStoreSelectionFragment = subject as MapStoreSelectionFragment
                // If the fragment is not active, the string is dropped and isMapLoaded is left as
                // it is.
                if (fragment.isScreenActive()) {
                    val locationString: String = argument as String
                    // Strings of two characters or fewer, and any string once the map has loaded,
                    // take the else path. That path clears isMapLoaded and does not search, so the
                    // next longer string is searched.
                    if (locationString.length > 2 && !fragment.isMapLoaded) {
                        // A string containing any of these field names, in any letter case, is
                        // ignored entirely: the marker title is kept and no predictions are
                        // requested.
                        if (locationString.contains("placeId", true) || locationString.contains("placeTypes", true) ||
                            locationString.contains("primaryText", true) || locationString.contains("secondaryText", true)) {
                        } else {
                            fragment.markerTitle = locationString
                            fragment.permissionHelper?.findPredictions(locationString)
                        }
                    } else {
                        fragment.isMapLoaded = false
                    }
                }
            }

            1 -> {
                val collector: PerfMetricCollector = subject as PerfMetricCollector
                val reading = collector.metricFor(argument as Timer?)
                // A null reading is dropped, so collectedMetrics only ever grows by non-null
                // entries.
                if (reading != null) {
                    collector.collectedMetrics.add(reading)
                }
            }

            else -> {
                val jsonString: String = argument as String
                val appEvent: AppEvent = subject as AppEvent
                // Each layer is skipped when the crash shield has marked its class crashing. Any
                // Throwable is passed to the crash shield rather than thrown out of run().
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        val eventList = listOf(appEvent)
                        if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.sendCustomEvents(jsonString, eventList)
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(e, RemoteServiceWrapper::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                    }
                }
            }
        }
    }
}
