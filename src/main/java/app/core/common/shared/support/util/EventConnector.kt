package app.core.common.shared.support.util

import android.os.Bundle

/** Where logged events go: each with the origin that logs it, its name and its parameters. */
interface EventConnector {
    fun logEvent(origin: String, name: String, params: Bundle?)
}
