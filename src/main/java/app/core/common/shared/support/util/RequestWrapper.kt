/*
 * Holds one value with value equality: wrappers are equal when their wrapped values are equal, and
 * hashCode agrees, giving 0 for null. The companion's init runs on first companion access.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as LogHelper

class RequestWrapper(
    val wrapped: Any? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RequestWrapper) {
            return false
        }
        return wrapped == other.wrapped
    }

    override fun hashCode(): Int {
        return wrapped?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NetworkRequestCompat(wrapped=$wrapped)"
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        init {
            LogHelper.tagWithPrefix("NetworkRequestCompat")
        }
    }
}
