/*
 * Implements a registry event whose invoke ignores its argument and does nothing.
 */
package app.core.common.shared.support.util;

public final class NoOpListenerEvent implements ListenerRegistry.Event {
    @Override
    public final void invoke(Object obj) {
        // Nothing to notify.
    }
}
