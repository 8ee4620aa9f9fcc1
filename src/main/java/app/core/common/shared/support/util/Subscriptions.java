/*
 * Provides EMPTY, one shared handle that always reports itself unsubscribed and whose unsubscribe
 * does nothing, so calling it repeatedly has no effect.
 */
package app.core.common.shared.support.util;

public final class Subscriptions {
    public static final Unsubscribed EMPTY;

    static {
        EMPTY = new Unsubscribed();
    }

    public static final class Unsubscribed implements SubscriptionHandle {
        @Override
        public final boolean isUnsubscribed() {
            return true;
        }

        @Override
        public final void unsubscribe() {
        }
    }

}
