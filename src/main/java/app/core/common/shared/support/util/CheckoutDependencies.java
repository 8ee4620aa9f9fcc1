/*
 * Bundles the executor, preference store, data repository and analytics runner into one immutable
 * holder.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.Executor;

/**
 * Simple container for the dependencies passed to its constructor.
 */
public final class CheckoutDependencies {

    public final Executor executor;

    public final PreferenceStore preferences;

    public final DataRepository repository;

    public final BlockingRunner analytics;

    /**
     * Arguments arrive in a different order from the fields: the repository comes second and the
     * preferences third.
     */
    public CheckoutDependencies(
           final Executor executor,
            final DataRepository repository,
            final PreferenceStore preferences,
            final BlockingRunner analytics) {
        this.executor = executor;
        this.repository = repository;
        this.preferences = preferences;
        this.analytics = analytics;
    }
}
