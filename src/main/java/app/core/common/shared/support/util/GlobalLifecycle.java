/*
 * Lifecycle that stays in the RESUMED state for good, shared through one INSTANCE together with a
 * single owner object. Adding an observer drives it straight through onCreate, onStart and
 * onResume with that owner. Removing an observer does nothing, because this lifecycle never sends
 * another state change.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Lifecycle;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final GlobalLifecycleOwner observer = new GlobalLifecycleOwner();

    @Override
    public final void addObserver(LifecycleObserverBase observer) {
        // Only LifecycleCallbacks observers are accepted; any other observer type makes the method
        // throw IllegalArgumentException.
        if (observer instanceof LifecycleCallbacks) {
            LifecycleCallbacks defaultLifecycleObserver = (LifecycleCallbacks) observer;
            GlobalLifecycleOwner lifecycleOwner = GlobalLifecycle.observer;
            defaultLifecycleObserver.onCreate(lifecycleOwner);
            defaultLifecycleObserver.onStart(lifecycleOwner);
            defaultLifecycleObserver.onResume(lifecycleOwner);
            return;
        }
        throw new IllegalArgumentException(observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.");
    }

    @Override
    public final Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override
    public final void removeObserver(LifecycleObserverBase observer) {
    }

    @Override
    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
