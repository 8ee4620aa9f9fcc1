/*
 * Handler that only casts its argument to ActionPayload; a null or any other type throws.
 */
package app.core.common.shared.support.util;

public final class ActionInvoker2 implements Dispatcher.Handler2 {
    @Override
    public final void invoke(Object obj) {
        ((ActionPayload) obj).getClass();
    }
}
