/*
 * Runs one of four deferred actions, chosen by kind. It can tell an inbox view's message listener
 * which message id was selected. It can prepare a DefaultDrmSessionManager listener for a format.
 * It can run a producer and route any exception to a future setter, or pass an
 * IllegalStateException to a task's error callback.
 */
package app.core.common.shared.support.util

import android.os.Looper

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.torlevex.notificationcenter.ui.customviews.AppInboxView

// The work done depends on [kind]; [target] and [argument] carry its inputs.
class TaskDispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = target as AppInboxView
                val messageId = argument as String
                view.messageListener?.onMessageSelected(messageId)
            }
            1 -> {
                val listener = target as DefaultDrmSessionManager.d
                val _this = listener.`this$0`
                // This runs only when the manager's q is nonzero and the listener's c is false. u
                // must then be non-null, and the listener is added to o.
                if (_this.q != 0 && !listener.c) {
                    val looper: Looper = _this.u!!
                    listener.b = _this.d(looper, listener.a, argument as Format, false)
                    _this.o.add(listener)
                }
            }
            2 -> {
                val producer = target as Runnable
                // Only Exception is caught, so an Error thrown by the producer still escapes run.
                try {
                    producer.run()
                } catch (e: Exception) {
                    (argument as ScheduledExecutorService.FutureSetterImpl).`this$0`.fail(e)
                }
            }
            else -> {
                val task = target as StateErrorNotifier.Task
                task.callback.onError(argument as IllegalStateException)
            }
        }
    }
}
