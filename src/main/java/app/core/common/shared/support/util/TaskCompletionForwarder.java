/*
 * Continuation that forwards a finished task's outcome into a shared TaskCompletionSource. It
 * coordinates with other forwarders through a shared AtomicBoolean and CancellationTokenSource.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskCompletionForwarder implements Continuation {
    public final TaskCompletionSource completionSource;
    public final AtomicBoolean cancelRequested;
    public final CancellationTokenSource cancellationSource;

    public TaskCompletionForwarder(TaskCompletionSource taskCompletionSource, AtomicBoolean atomicBoolean, CancellationTokenSource cancellationTokenSource) {
        this.completionSource = taskCompletionSource;
        this.cancelRequested = atomicBoolean;
        this.cancellationSource = cancellationTokenSource;
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            // The trySet calls let the first outcome win; later results or exceptions from other
            // tasks are ignored instead of throwing.
            this.completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            this.completionSource.trySetException(task.getException());
        } else if (this.cancelRequested.getAndSet(true)) {
            this.cancellationSource.cancel();
        }
        // The returned task always completes with null, whatever the outcome.
        return Tasks.forResult(null);
    }
}
