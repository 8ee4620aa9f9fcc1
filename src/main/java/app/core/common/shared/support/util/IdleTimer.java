/*
 * Runs a task once a deadline has passed while a pending flag stays set, with time measured on a
 * stopwatch started at construction. Each check either reschedules itself for the time still
 * remaining or, when none remains, clears the flag and runs the task. Scheduled checks hop from
 * the scheduler onto the executor before doing that work.
 */
package app.core.common.shared.support.util;

import io.grpc.internal.ManagedChannelImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IdleTimer {
    public final Stopwatch stopwatch;
    public final Executor executor;
    public final Runnable task;
    public final ScheduledExecutorService scheduler;
    public boolean pending;
    public ScheduledFuture<?> future;
    public long deadlineNanos;

    public IdleTimer(ManagedChannelImpl.j task, Executor executor, ScheduledExecutorService scheduler,
                     Stopwatch stopwatch) {
        this.task = task;
        this.executor = executor;
        this.scheduler = scheduler;
        this.stopwatch = stopwatch;
        stopwatch.start();
    }

    public final class CheckIdleTask implements Runnable {
        public CheckIdleTask() {
        }

        @Override
        public final void run() {
            if (!pending) {
                future = null;
                return;
            }
            // A deadline of 5,000,000,000 ns with 3,000,000,000 ns elapsed leaves 2,000,000,000
            // ns, so a new check is scheduled that far ahead.
            long pendingNanos = deadlineNanos - stopwatch.elapsed(TimeUnit.NANOSECONDS);

            if (pendingNanos > 0) {

                ExecuteCheckTask check = new ExecuteCheckTask();
                future = scheduler.schedule(check, pendingNanos, TimeUnit.NANOSECONDS);
            } else {
                // Pending is cleared before the task runs so a later check stops instead of firing
                // again.
                pending = false;
                future = null;
                task.run();
            }
        }
    }

    public final class ExecuteCheckTask implements Runnable {
        @Override
        public final void run() {
            executor.execute(new CheckIdleTask());
        }
    }
}
