/*
 * Declares a prefixed log tag and a zero initial-value constant.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as LogHelper

private val TAG = LogHelper.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
internal const val INITIAL_VALUE = 0
