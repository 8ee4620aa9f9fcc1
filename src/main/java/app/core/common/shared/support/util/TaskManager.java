/*
 * Lazily created singleton service that owns one WorkQueue and delegates its readiness check and
 * posted runnables to that queue.
 */
package app.core.common.shared.support.util;

public final class TaskManager extends BaseService {
    public static volatile TaskManager instance;
    public static final ServiceLock LOCK = new ServiceLock();
    public final WorkQueue executor = new WorkQueue();

    public TaskManager() {
        super(0);
    }

    /**
     * Double-checked locking: the fast path skips the lock once set, and the volatile field
     * ensures other threads see a fully built instance.
     */
    public static TaskManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskManager.class) {
            if (instance == null) {
                instance = new TaskManager();
            }
        }
        return instance;
    }

    public final boolean isReady() {
        return this.executor.isReady();
    }

    public final void post(Runnable runnable) {
        this.executor.post(runnable);
    }
}
