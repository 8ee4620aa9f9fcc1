/*
 * Casts each dispatched object to ActionPayload and does nothing else.
 */
package app.core.common.shared.support.util;

public final class ActionPayloadInvoker implements Dispatcher.Callback {
    @Override
    public final void invoke(Object obj) {
        ((ActionPayload) obj).getClass();
    }
}
