/*
 * Packs four background jobs into one Runnable, where kind decides how target and arg are cast and
 * which job runs. Kind 0 runs a wrapped Runnable and reports any Exception before rethrowing it.
 * Kind 1 makes a guarded call into com.facebook.appevents.iap.b with the app's package name. Kind
 * 2 forces a highest-priority upload for a transport and then releases a CountDownLatch. Any other
 * kind tells a TaskScheduler that a CompletionHandler has finished.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.util.Log

import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.android.datatransport.Priority

import java.util.concurrent.CountDownLatch

class TaskRunner2(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (th: Exception) {
                    (arg as TrackedExecutor.FailureReporter).`this$0`.handleFailure(th)
                    // Rethrowing after the report keeps the failure visible to whatever runs this
                    // task. Errors are not caught and skip the report entirely.
                    throw th
                }
            }
            1 -> {
                val version = target as InAppPurchaseUtils.BillingClientVersion
                (arg as Context).let {
                    // The call is skipped once CrashShield reports the class as crashed, and any
                    // Throwable is recorded against that class instead of propagating.
                    if (!CrashShield.isCrashedObject(com.facebook.appevents.iap.b::class.java)) {
                        try {
                            com.facebook.appevents.iap.b.a.a(
                                version,
                                it.packageName
                            )
                        } catch (th: Throwable) {
                            CrashShield.recordCrash(th, com.facebook.appevents.iap.b::class.java)
                        }
                    }
                }
            }
            2 -> {
                val sender = target as ForcedSenderTask
                try {

                    val transport = sender.transportState

                    val priority = Priority.HIGHEST

                    // Only a TransportImpl exposes a context to upload. Any other transport is
                    // just logged, and only when WARN is loggable for the tag.
                    if (transport is TransportImpl) {
                        val transportContext = transport.transportContext.withPriority(priority)

                        TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1)
                    } else if (Log.isLoggable(
                            "TRuntime." + "ForcedSender",
                            Log.WARN
                        )
                    ) {
                        Log.w(
                            "TRuntime." + "ForcedSender",
                            String.format(
                                "Expected instance of `TransportImpl`, got `%s`.",
                                transport
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions are logged and swallowed, so the latch is counted down in every
                    // case and any thread waiting on it is released.
                    Log.e("TRuntime." + "ForcedSender", "Forced send failed", e)
                }
                (arg as CountDownLatch).countDown()
            }
            else -> {
                val taskSchedulerAction = target as TaskScheduler.TaskSchedulerAction

                val completionHandler = arg as CompletionHandler
                // The empty block only acquires and releases the handler's monitor, so this waits
                // for any thread that currently holds that lock.
                synchronized(completionHandler) {
                }
                val taskScheduler = taskSchedulerAction.scheduler
                @Suppress("UNUSED_VARIABLE")
                val mode = SchedulerConfig.mode
                taskScheduler.onTaskCompleted(completionHandler)
            }
        }
    }
}
