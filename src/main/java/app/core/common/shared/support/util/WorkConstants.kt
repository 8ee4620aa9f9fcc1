/*
 * Holds WorkManager-related constants. The unfinished work timeout is one hour, 3,600,000
 * milliseconds, and is set when the object initializes.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as WorkLogger
import java.util.concurrent.TimeUnit

object WorkConstants {
    const val defaultFlags: Int = 0

    @JvmField
    val unfinishedWorkTimeoutMillis: Long

    init {
        WorkLogger.tagWithPrefix("UnfinishedWorkListener")
        unfinishedWorkTimeoutMillis = TimeUnit.HOURS.toMillis(1L)
    }
}
