/*
 * Counts shared copies in the volatile field c, changed atomically through a field updater.
 * addCopy increments it. releaseCopy decrements it and returns true only when a copy remained.
 * isShared reports whether c is above zero.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedRefCounter extends CopyTracker {
    // The updater finds the field "c" by its name.
    public static final AtomicIntegerFieldUpdater<SharedRefCounter> countUpdater = AtomicIntegerFieldUpdater.newUpdater(SharedRefCounter.class, "c");
    public volatile int c;

    @Override
    public final boolean releaseCopy() {
        // At zero, releaseCopy returns false without decrementing. If another release still takes
        // c to -1, c is reset to 0 and false is returned. Any lower value throws, and the message
        // shows the count before that decrement.
        if (c == 0) {
            return false;
        }
        int decrementAndGet = countUpdater.decrementAndGet(this);
        if (decrementAndGet < 0) {
            if (decrementAndGet != -1) {
                String message = "Shared copies count is negative: " + (decrementAndGet + 1);
                throw new IllegalStateException(message.toString());
            }
            this.c = 0;
            return false;
        }
        return true;
    }

    @Override
    public final void addCopy() {
        countUpdater.incrementAndGet(this);
    }

    @Override
    public final boolean isShared() {
        return c > 0;
    }
}
