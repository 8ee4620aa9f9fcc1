/*
 * Callback for event-type values that adds a no-argument onClose notification.
 */
package app.core.common.shared.support.util;

public interface CloseListener extends Callback<CallbackTypes.Event> {
    void onClose();
}
