/*
 * Runnable that sends a ready result value to the callback registered for a request code, or keeps
 * it in the registry when no callback is set. If the request code maps to no key, the run does
 * nothing.
 */
package app.core.common.shared.support.util

import androidx.activity.result.ActivityResultRegistry

/**
 * Delivers a synchronously available result for the given request code through the registry.
 */
class ActivityResultDispatcher(
    val registry: ActivityResultRegistry,
    val requestCode: Int,
    val result: ActivityContract.SynchronousResult<*>
) : Runnable {
    override fun run() {
        val value =
            result.value
        val activityResultRegistry = registry
        val key = activityResultRegistry.a[requestCode] as String?
        if (key != null) {
            val callbackAndContract =
                activityResultRegistry.e[key]
            if (callbackAndContract == null || callbackAndContract.a == null) {
                // With no entry for the key, or an entry whose a is null, the value is put into f
                // under the key and the key is removed from g.
                activityResultRegistry.g.remove(key)
                activityResultRegistry.f[key] = value
            } else {
                @Suppress("UNCHECKED_CAST")
                val callback = callbackAndContract.a as ResultCallback<Any?>
                // The callback is called only if the key was still in d and is removed from it
                // now, so running again for the same key calls it no second time.
                if (activityResultRegistry.d.remove(key)) {
                    callback.onResult(value)
                }
            }
        }
    }
}
