/*
 * Creates delayed one-shot tasks for a schedule service. Each scheduleTask call wraps the stored
 * callable and the caller's FutureSetter in a new ScheduledTask and schedules it once on the
 * pool's scheduledExecutor after the stored delay.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskFactory implements ScheduleService.ScheduleFactory {

    public final ScheduledPool executor;
    public final Callable callable;
    public final long delay;
    public final TimeUnit unit;

    public ScheduledTaskFactory(ScheduledPool executor, Callable task, long delay, TimeUnit unit) {
        this.executor = executor;
        this.callable = task;
        this.delay = delay;
        this.unit = unit;
    }

    @Override
    public final ScheduledFuture scheduleTask(ScheduleService.FutureSetter cb) {
        ScheduledPool executor = this.executor;
        executor.getClass();
        // A new wrapper is made on every call, so repeated calls schedule separate runs of the
        // same callable.
        ScheduledTask runnable = new ScheduledTask(executor, callable, cb);
        long delay = this.delay;
        TimeUnit unit = this.unit;
        return executor.scheduledExecutor.schedule(runnable, delay, unit);
    }
}
