/*
 * Runnable that looks up a work spec by id and, if the spec has constraints, registers it for
 * constraint tracking on the given processor.
 */
package app.core.common.shared.support.util;

import androidx.work.impl.constraints.WorkConstraintsTrackerKt;

public final class ConstraintsStarter implements Runnable {
    public final androidx.work.impl.foreground.a processor;
    public final String workSpecId;

    public ConstraintsStarter(androidx.work.impl.foreground.a processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec;
        androidx.work.impl.a workProcessor = this.processor.a_4.f;
        Object lock = workProcessor.k;
        // The lookup runs under the monitor held in k and releases it before the second lock below
        // is taken, so the two locks are never held together.
        synchronized (lock) {
            androidx.work.impl.d wrapper = workProcessor.c(this.workSpecId);
            workSpec = wrapper != null ? wrapper.a : null;
        }
        if (workSpec != null && workSpec.hasConstraints()) {
            Object trackingLock = processor.c;
            // Both maps are keyed by the same spec id and updated under one lock, so they change
            // together.
            synchronized (trackingLock) {
                processor.f.put(WorkSpecKeys.idOf(workSpec), workSpec);
                processor.g.put(WorkSpecKeys.idOf(workSpec), WorkConstraintsTrackerKt.a(processor.h, workSpec, processor.b_3.a(), processor));
            }
        }
    }
}
