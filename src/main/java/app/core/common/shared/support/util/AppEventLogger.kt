package app.core.common.shared.support.util

import android.os.Bundle

/** Takes an app event's parameters to be logged. */
interface AppEventLogger {
    fun pushAppEvent(extras: Bundle?)
}
