/*
 * Acts as a schedule factory: when TaskRunner calls schedule, it starts the task on the wrapper's
 * scheduled executor with a fixed delay between runs. Each run goes through a ScheduledRunnable
 * holding the wrapper and the future setter.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class FixedDelayScheduler implements TaskRunner.ScheduleFactory {

    public final ExecutorWrapper source;
    public final Runnable task;
    public final long initialDelay;
    public final long delay;
    public final TimeUnit unit;

    public FixedDelayScheduler(ExecutorWrapper executor, Runnable task, long initialDelay, long delay, TimeUnit unit) {
        this.source = executor;
        this.task = task;
        this.initialDelay = initialDelay;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture<?> schedule(TaskRunner.FutureSetter futureSetter) {
        // Each delay counts from the end of the previous run. With initial delay 5 and delay 10
        // seconds, the first run starts at 5 s and each later run 10 s after the one before
        // finishes.
        return source.scheduler.scheduleWithFixedDelay(new ScheduledRunnable(source, task, futureSetter), initialDelay, delay, unit);
    }
}
