/*
 * One-shot cancellation: only the first cancel call runs the task's cancel work; later calls
 * return at once. The flags are set under the lock and the cancel work runs outside it.
 * cancelInProgress is cleared with notifyAll on both success and failure.
 */
package app.core.common.shared.support.util;

@Deprecated
public final class CancelGuard {

    public boolean canceled;

    public CancelToken task;

    public boolean cancelInProgress;

    public interface CancelToken {
    }

    public final void cancel() {
        CancelToken cancelToken;
        synchronized (this) {
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            cancelToken = this.task;
        }
        if (cancelToken != null) {
            try {
                // The task must be a CancelableAction; if it has no cancelAction, the job is
                // cancelled and onCancel runs.
                CancelableAction action = (CancelableAction) cancelToken;
                Runnable cancelAction = action.cancelAction;
                if (cancelAction == null) {
                    action.job.cancel();
                    action.onCancel.run();
                } else {
                    cancelAction.run();
                }
            } catch (Throwable e) {
                // Clears the flag and wakes waiters before rethrowing.
                synchronized (this) {
                    this.cancelInProgress = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.cancelInProgress = false;
            notifyAll();
        }
    }
}
