package app.core.common.shared.support.util

import com.sydevan.personalize.core.AppConfig as AppConfig2
import com.sydevan.personalize.sdk.PersonalizeSdk

/**
 * Function that returns null for kind 0; for any other kind it hands the
 * pending API types to the personalize SDK and then clears them.
 */
class ApiTypeFlusher(val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> null
            else -> {
                flush()
                Unit
            }
        }
    }

    fun flush() {
        // An empty set skips the SDK call entirely.
        if (AppConfig2.pendingApiTypes.isEmpty()) {
            return
        }

        PersonalizeSdk.personalize(*AppConfig2.pendingApiTypes.toTypedArray())

        if (AppConfig2.pendingApiTypes.isNotEmpty()) {
            // Cleared only after the call returns, so if it throws, the types stay pending.
            AppConfig2.pendingApiTypes = emptySet()
        }
    }

}
