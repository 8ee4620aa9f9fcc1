/*
 * Runnable that branches on type. Type 0 logs allow-listed headers a gRPC stream observer
 * received. Type 1 decides whether processed events go back into EventRetryBuffer's shared pending
 * list. Any other value wraps a CallListener in a DispatchRunnable3 and enqueues it on the
 * provider's queue. Target and argument carry different types per branch, so callers must pair
 * them with the matching type or the casts throw.
 */
package app.core.common.shared.support.util

import com.google.firebase.firestore.util.Logger

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

internal class DispatchRunnable2(
    private val type: Int,
    private val target: Any?,
    private val argument: Any?
) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val streamObserver = target as com.google.firebase.firestore.remote.a.c
                // All header work runs only when Logger.c() returns true.
                if (Logger.c()) {
                    val headers = HashMap<String, String?>()
                    val metadata = argument as io.grpc.r
                    val keys: Set<String> = if (metadata.b == 0) {
                        Collections.emptySet()
                    } else {
                        // metadata.b serves as the entry count. Each name comes from metadata.e(i)
                        // through the String(bytes, hibyte) constructor, which maps every byte to
                        // one char.
                        val names = HashSet<String>(metadata.b)
                        for (i in 0 until metadata.b) {
                            @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                            names.add(java.lang.String(metadata.e(i), 0) as String)
                        }
                        Collections.unmodifiableSet(names)
                    }
                    // Only headers on the allow list are logged
                    for (key in keys) {
                        // Lowercasing with Locale.ENGLISH keeps the allow-list match independent
                        // of the device locale, such as a Turkish dotless i.
                        if (com.google.firebase.firestore.remote.d.d_3.contains(key.lowercase(Locale.ENGLISH))) {
                            val marshaller = io.grpc.r.d
                            headers[key] = metadata.c(io.grpc.r.b(key, marshaller)) as String?
                        }
                    }
                    // The log line is written only when at least one allowed header was found.
                    if (!headers.isEmpty()) {
                        val stream = streamObserver.`this$0`
                        Logger.a(
                            stream.javaClass.simpleName,
                            "(%x) Stream received headers: %s",
                            System.identityHashCode(stream),
                            headers
                        )
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val processedEvents = argument as List<Any?>
                // A null code fails both contains checks, so it never triggers a requeue.
                val responseCode = target as Int?
                if (!EventRetryBuffer.acceptedCodes.contains(responseCode) &&
                    EventRetryBuffer.retryCodes.contains(responseCode)
                ) {
                    // Requeue the events for another try, or drop them all after five tries
                    if (EventRetryBuffer.retryCount >= 5) {
                        // Resetting to zero gives the next failing batch a fresh five tries. With
                        // counts 0 through 4 the events are requeued, and at 5 everything pending
                        // is cleared.
                        EventRetryBuffer.pendingEvents().clear()
                        EventRetryBuffer.retryCount = 0
                    } else {
                        // Inserting at index 0 puts the retried events ahead of newer pending
                        // events.
                        EventRetryBuffer.pendingEvents().addAll(0, processedEvents)
                        EventRetryBuffer.retryCount++
                    }
                }
            }

            else -> {
                val provider = target as GrpcCallProvider
                // The work is queued rather than run here, so the listener is handled on the
                // provider's own queue.
                val task = DispatchRunnable3(1, provider, argument as CallListener)
                provider.queue.enqueue(task)
            }
        }
    }
}
