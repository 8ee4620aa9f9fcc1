/*
 * Runs one of three deferred jobs chosen by taskType: 0 processes an app-events batch for an
 * access-token/app pair unless the crash guard already flags that class, 1 hands a result value to
 * a pending callback, and any other value takes a timer reading and keeps it when non-null.
 */
package app.core.common.shared.support.util

import com.facebook.appevents.AccessTokenAppIdPair
import com.google.firebase.perf.util.Timer

/**
 * target and argument must match taskType, or run throws ClassCastException.
 */
class TaskRunnable3 constructor(val taskType: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val target = target as AccessTokenAppIdPair
                val argument = argument as AppEventsBatch
                if (!CrashShield.isCrashing(com.facebook.appevents.c::class.java)) {
                    try {
                        AppEventsHandler.process(target, argument)
                    } catch (throwable: Throwable) {
                        CrashShield.handleThrowable(throwable, com.facebook.appevents.c::class.java)
                    }

                }
            }
            1 -> (target as PendingCallback).onResult(argument as ResultHolder.Value)
            else -> {
                val target = target as MetricCollector
                val reading = target.collectReading(argument as Timer)
                if (reading != null) {
                    target.readings.add(reading)
                }
            }
        }
    }
}
