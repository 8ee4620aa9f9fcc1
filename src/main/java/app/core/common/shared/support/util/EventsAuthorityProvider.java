/*
 * Supplies a fixed authority string through the value-provider interface, with one shared instance
 * kept in a nested holder class.
 */
package app.core.common.shared.support.util;

public final class EventsAuthorityProvider implements ValueProvider {
    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class SingletonHolder {
        public static final EventsAuthorityProvider INSTANCE = new EventsAuthorityProvider();
    }
}
