/*
 * Holds a zero constant; initialising the object asks the WorkManager logger for a prefixed
 * WorkerFactory tag.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as LogHelper

object WorkerTags {
    const val defaultValue: Int = 0

    init {
        LogHelper.tagWithPrefix("WorkerFactory")
    }
}
