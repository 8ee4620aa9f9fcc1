/*
 * Disposable handle that can receive a cancellation cause and expose its parent.
 */
package app.core.common.shared.support.util;

@kotlin.Deprecated(message = "")
public interface ChildHandle extends Disposable {

    boolean childCancelled(Throwable cause);

    @Override
    void dispose();

    kotlinx.coroutines.g getParent();
}
