/*
 * Callable that acts only when the work item named by the wrapper's id is ENQUEUED in the
 * wrapper's database. In that case it sets the item to RUNNING and makes two more updates keyed by
 * the same id. It returns the outcome as a Boolean.
 */
package app.core.common.shared.support.util;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class EnqueuedStateCallable implements Callable {
    public final WorkerWrapper workerWrapper;

    public EnqueuedStateCallable(WorkerWrapper workerWrapper) {
        this.workerWrapper = workerWrapper;
    }

    // Moves an enqueued work item to running; returns whether it did so
    @Override // java.util.concurrent.Callable
    public final Object call() {
        boolean z;
        WorkDatabase workDatabase = this.workerWrapper.j;
        String str = this.workerWrapper.c;
        // The state is read once and compared with ENQUEUED; the three writes below run only when
        // that read matched.
        if (workDatabase.s(str) == WorkInfo.State.ENQUEUED) {
            WorkInfo.State state = WorkInfo.State.RUNNING;
            WorkDatabase workDatabase2 = this.workerWrapper.j;
            workDatabase2.i(state, str);
            workDatabase2.x(str);
            // -256 is passed unchanged along with the id.
            workDatabase2.p(-256, str);
            z = true;
        } else {
            // Any other state, including one that is already RUNNING, leaves the database
            // untouched and yields FALSE.
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
