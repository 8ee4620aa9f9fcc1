/*
 * Holds a prefixed Data log tag and a zero priority constant.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as LogHelper

object LogTags {
    val TOP_LEVEL: String = LogHelper.tagWithPrefix("Data")

    const val priority = 0
}
