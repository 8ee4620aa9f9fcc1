package app.core.common.shared.support.util;

/**
 * Interface that allows to dispose a resource and check is the resource is disposed.
 */
public interface DisposableResource {

    void dispose();

    boolean isDisposed();

}
