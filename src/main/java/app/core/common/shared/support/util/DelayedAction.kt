/*
 * Runs a deferred action chosen by the integer kind. Kinds 0 to 2 cast the two fields to fixed
 * types, and any other kind treats both fields as strings for a click event. If the kind and the
 * field types do not match, run throws a ClassCastException.
 */
package app.core.common.shared.support.util

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener

/**
 * Runs one of several deferred actions, selected by [kind], on [target] and [argument].
 */
public class DelayedAction(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> ActivityHandler.b(target as ActivityHandler, argument as OnIsEnabledListener)
            1 -> {
                val deferredSet = target as DeferredSet<Any?>
                val provider = argument as ValueProvider<Any?>
                // Locking on the set makes the null check and the add one step for any other code
                // that locks on the same set.
                synchronized(deferredSet) {
                    // Until the set is resolved, providers are queued instead of being evaluated.
                    val resolved = deferredSet.resolved
                    if (resolved == null) {
                        deferredSet.providers.add(provider)
                    } else {
                        // Once the set is resolved, the provider is evaluated at once and its
                        // value is added.
                        resolved.add(provider.get())
                    }
                }
            }
            2 -> {
                val delivery = target as PendingListDelivery
                delivery.receiver.onListReady(delivery.key, argument as List<*>)
            }
            else -> {
                val queriedEvent = target as String
                val buttonText = argument as String
                // The click event is given an empty float array.
                ClickEventProcessor.processEvent(queriedEvent, buttonText, FloatArray(0))
            }
        }
    }
}
