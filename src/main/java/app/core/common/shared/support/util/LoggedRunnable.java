/*
 * Runs a LocalDataStore task after storing the current thread's id in a shared static field and
 * logging the task name under the account id. Any Throwable from the task is caught, so none
 * escapes to the executor.
 */
package app.core.common.shared.support.util;

public final class LoggedRunnable implements Runnable {

    public final LocalDataStore owner;
    public final String taskName;
    public final Runnable task;

    public LoggedRunnable(LocalDataStore localDataStore, String name, Runnable runnable) {
        owner = localDataStore;
        taskName = name;
        task = runnable;
    }

    @Override
    public final void run() {
        // Every run overwrites this static, so it holds the thread of the most recently started
        // task.
        LocalDataStore.executorThreadId = Thread.currentThread().getId();
        try {
            owner.config.getLogger().b(owner.config.accountId,
                    "Local Data Store Executor service: " + "Starting task - " + taskName);
            task.run();
        } catch (Throwable t) {
            // The failure is reported without its details.
            owner.config.getLogger();
            com.clevertap.android.sdk.a.n();
        }
    }
}
