/*
 * Task that hands each delivered result to the executor given at construction instead of handling
 * it on the calling thread. The posted Runnable treats the result as an Exception and reads
 * CleverTap logging values.
 */
package app.core.common.shared.support.util;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.concurrent.Executor;

public final class ExceptionLoggingTask<TResult> extends ExecutorTask<TResult> {
    public final TaskCallback callback;

    public ExceptionLoggingTask(Executor executor, TaskCallback taskCallback) {
        super(executor);
        this.callback = taskCallback;
    }

    @Override
    public final void deliver(final TResult result) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                ExceptionLoggingTask.this.callback.getClass();
                // The cast needs result to be an Exception or null; any other value throws
                // ClassCastException on the executor thread.
                Exception exception = (Exception) result;
                int i = CleverTapAPI.c;
                CleverTapAPI.LogLevel.INFO.intValue();
            }
        });
    }
}
