/*
 * Holds per-session log state: a session id, a user id, a metadata store backed by the given
 * FileStore, and two LogQueues that differ only in buffer size. A LogQueue adds a key/value pair
 * to its LogBuffer, marks the buffer as changed, and hands a DispatchRunnable to the background
 * executor. While a task is already waiting in pendingTask, no new task is submitted.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ReportManager {
    public final com.google.firebase.crashlytics.internal.concurrency.a backgroundExecutor;
    public final LogQueue fatalStore;

    public final class LogQueue {
        public final boolean largeBuffer;
        /**
         * Non-null while a write task waits. appendLog submits only when it moves this from null
         * to its own new task.
         */
        public final AtomicReference<Runnable> pendingTask;
        /**
         * The mark flags that the buffer holds changes; appendLog sets it after each accepted
         * pair.
         */
        public final AtomicMarkableReference<LogBuffer> buffer;

        public LogQueue(final boolean largeBuffer) {
            this.largeBuffer = largeBuffer;
            this.pendingTask = new AtomicReference<>(null);
            // largeBuffer selects 8192 or 1024 as the LogBuffer constructor argument.
            this.buffer = new AtomicMarkableReference<>(new LogBuffer(largeBuffer ? 8192 : 1024), false);
        }

        public final boolean appendLog(String key, String value) {
            // Holding the lock keeps the add and the mark update together, so another appendLog
            // cannot run between them.
            synchronized (this) {
                // A rejected pair returns false with no mark change and no task scheduled.
                if (!this.buffer.getReference().add(key, value)) {
                    return false;
                }
                AtomicMarkableReference<LogBuffer> atomicMarkableReference = this.buffer;
                atomicMarkableReference.set(atomicMarkableReference.getReference(), true);
            }
            // Only one write task is kept pending at a time
            DispatchRunnable task = new DispatchRunnable(this, 2);
            AtomicReference<Runnable> atomicReference = this.pendingTask;
            // If the swap fails because a task is already pending, that task is left in place and
            // the call returns true. The loop retries only when the slot was emptied between the
            // failed swap and the read.
            while (!atomicReference.compareAndSet(null, task)) {
                if (atomicReference.get() != null) {
                    return true;
                }
            }
            ReportManager.this.backgroundExecutor.b.a(task);
            return true;
        }
    }

    public ReportManager(String str, FileStore fileStore, com.google.firebase.crashlytics.internal.concurrency.a backgroundExecutor) {
        this.nonFatalStore = new LogQueue(false);
        this.fatalStore = new LogQueue(true);
        this.reportHandler = new ReportHandler();
        // Starts with no user id and the mark cleared.
        this.userIdRef = new AtomicMarkableReference<>(null, false);
        this.sessionId = str;
        this.metadata = new MetadataStore(fileStore);
        this.backgroundExecutor = backgroundExecutor;
    }

    public final ReportHandler reportHandler;
    public String sessionId;
    public final AtomicMarkableReference<String> userIdRef;
    public final LogQueue nonFatalStore;
    public final MetadataStore metadata;
}
