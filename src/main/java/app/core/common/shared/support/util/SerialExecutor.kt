/*
 * Runs submitted tasks one at a time on a backing executor. execute queues each command wrapped in
 * a GuardedRunnable and, under a shared lock, starts the next queued task only when none is
 * active.
 */
package app.core.common.shared.support.util

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(val executor: Executor) : Executor {
    val taskQueue = ArrayDeque<Runnable>()
    var activeTask: Runnable? = null
    val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            val next = taskQueue.poll()
            activeTask = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            taskQueue.offer(GuardedRunnable(command, this))
            if (activeTask == null) {
                scheduleNext()
            }
        }
    }
}
