/*
 * Closeable adapter that passes close on to the resource handle given at construction, so that
 * handle can be used in try-with-resources.
 */
package app.core.common.shared.support.util;

import java.io.Closeable;
import java.io.IOException;

public final class WrappedCloseable implements Closeable {
    public final ResourceHandle delegate;

    public WrappedCloseable(ResourceHandleImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }
}
