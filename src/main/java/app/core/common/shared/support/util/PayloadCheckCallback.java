package app.core.common.shared.support.util;

/**
 * Any argument that is not a non-null ActionPayload makes invoke throw.
 */
public final class PayloadCheckCallback implements Dispatcher.Handler2 {
    // Only verifies the payload type; there is nothing else to do
    @Override
    public final void invoke(Object obj) {
        ((ActionPayload) obj).getClass();
    }
}
