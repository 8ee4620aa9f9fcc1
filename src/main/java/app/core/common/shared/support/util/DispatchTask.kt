/*
 * Runnable that picks one of three actions by kind and casts target and argument to the types that
 * kind expects, so a mismatched pair fails with ClassCastException when run. Kind 0 applies
 * operation states to a container, kind 1 clears a connectivity timer and queues follow-up work,
 * and any other kind hands both values to OnTimeout.a.
 */
package app.core.common.shared.support.util

import android.view.ViewGroup

import androidx.fragment.app.DefaultSpecialEffectsController

import com.google.firebase.firestore.util.Logger

import kotlinx.coroutines.selects.OnTimeout

class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val target = target as DefaultSpecialEffectsController.TransitionEffect
                val container = argument as ViewGroup
                for (awaitingContainer in target.c) {
                    val operation = awaitingContainer.a
                    val view = operation.c.view
                    // Entries whose c has no view are skipped, so applyState only ever receives a
                    // non-null view.
                    if (view != null) {
                        operation.a.applyState(view, container)
                    }
                }
            }
            1 -> {
                val target = target as GrpcCallProvider
                val key = argument as ChannelBuilder.ChannelHandle
                Logger.a("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.")
                // The null check lets a run with no live timer skip straight to queuing, and
                // nulling after cancel leaves no stale timer behind.
                if (target.connectivityAttemptTimer != null) {
                    Logger.a("GrpcCallProvider", "Clearing the connectivityAttemptTimer")
                    target.connectivityAttemptTimer.cancel()
                    target.connectivityAttemptTimer = null
                }
                // The follow-up for this handle runs later on asyncQueue as IndexedRunnable kind
                // 2, not inline on this thread.
                target.asyncQueue.enqueueAndForget(IndexedRunnable(2, target, key))
            }
            else -> {
                val target = target as SelectTarget<Any?>
                val cont = argument as OnTimeout?
                OnTimeout.a(target, cont)
            }
        }
    }
}
