/*
 * Contract for adapting a transport event before it is sent and for building a backend from a
 * backend context.
 */
package app.core.common.shared.support.util;

public interface PipelineFactory {
    public abstract TransportEvent adaptRequest(TransportEvent event);

    public abstract com.google.android.datatransport.runtime.backends.a createBackend(BackendContext context);
}
