/*
 * Lifecycle observer that removes its one subscription from the SubscriptionManager when the host
 * reports ON_DESTROY and ignores every other event.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Lifecycle;

public final class LifecycleCleanup implements androidx.lifecycle.l {
    public final SubscriptionManager manager;
    public final LifecycleSubscription subscription;

    public LifecycleCleanup(SubscriptionManager manager, LifecycleSubscription subscription) {
        this.manager = manager;
        this.subscription = subscription;
    }

    @Override
    public final void e(LifecycleHost source, Lifecycle.Event event) {
        SubscriptionManager manager = this.manager;
        // Throws NullPointerException at once if manager is null, whatever the event.
        manager.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            manager.remove(this.subscription);
        }
    }

}
