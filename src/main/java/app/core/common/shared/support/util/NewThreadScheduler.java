/*
 * Scheduler whose createWorker returns a new ThreadWorker on every call. All workers share one
 * static thread factory that names threads with the "RxNewThreadScheduler-" prefix.
 */
package app.core.common.shared.support.util;

public final class NewThreadScheduler extends WorkerScheduler {
    public static final PrefixThreadFactory THREAD_FACTORY = new PrefixThreadFactory("RxNewThreadScheduler-");
    public static final NewThreadScheduler INSTANCE = new NewThreadScheduler();

    public NewThreadScheduler() {
    }

    @Override
    public final WorkerScheduler.TaskWorker createWorker() {
        return new ThreadWorker(THREAD_FACTORY);
    }
}
