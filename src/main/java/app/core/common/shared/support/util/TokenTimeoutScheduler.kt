package app.core.common.shared.support.util

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class TokenTimeoutScheduler @JvmOverloads constructor(
    private val scheduler: DeepLinkCallback,
    listener: DefaultTimeoutListener
) {
    private val listener: TimeoutListener = listener
    private val lock = Any()
    private val pendingTasks = LinkedHashMap<IdEntry, Runnable>()
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(90)

    fun schedule(token: IdEntry) {
        val task = Runnable { listener.invoke(token) }
        val previous = synchronized(lock) {
            pendingTasks.put(token, task)
        }
        if (previous != null) {
            scheduler.cancel(previous)
        }
        scheduler.scheduleWithDelay(timeoutMillis, task)
    }

    fun cancel(token: IdEntry) {
        val task = synchronized(lock) {
            pendingTasks.remove(token)
        }
        if (task != null) {
            task.let { scheduler.cancel(it) }
        }
    }
}
