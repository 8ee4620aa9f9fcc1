/*
 * Runnable that performs one of three deferred actions chosen by mode, casting target to match.
 * Mode 0 rethrows a stored error, mode 1 passes a KeepAliveManager to its static method a, and any
 * other mode calls k() on a SearchView.
 */
package app.core.common.shared.support.util;

import com.google.android.material.search.SearchView;
import com.huawei.riemann.location.gwivdr.utils.KeepAliveManager;

public final class DeferredActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredActionRunnable(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Throwable error = (Throwable) this.target;
                // An out-of-memory error is rethrown as a new OutOfMemoryError with the original
                // as its cause, so the error type is kept. Any other throwable is wrapped in a
                // RuntimeException.
                if (error instanceof OutOfMemoryError) {
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (25.1.1) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(error);
                    throw outOfMemoryError;
                }
                throw new RuntimeException("Internal error in Cloud Firestore (25.1.1).", error);
            }
            case 1:
                KeepAliveManager.a((KeepAliveManager) this.target);
                return;
            default:
                ((SearchView) this.target).k();
                return;
        }
    }
}
