/*
 * The first tryOpen returns true and wakes waiters; later calls return false.
 */
package app.core.common.shared.support.util;

public final class OnceGate {

    public boolean done;

    public final synchronized boolean tryOpen() {
        if (done) return false;
        done = true;
        notifyAll();
        return true;
    }
}
