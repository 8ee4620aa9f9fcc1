/*
 * Supplies a StreamHandler that accepts every call and does nothing, shared through the single
 * INSTANCE field. Code holding it sees a stream that never reports readiness, never delivers to a
 * listener and never sends data. Only the description hook leaves a trace, by naming the handler.
 */
package app.core.common.shared.support.util;

import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;

import java.io.InputStream;

public class NoopClientStream implements StreamHandler {
    /**
     * One shared instance is enough because the class holds no state, so callers can use it
     * instead of constructing new ones.
     */
    public static final NoopClientStream INSTANCE = new NoopClientStream();

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void configure(StreamConfig config) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void onInboundWindow(int i) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void onOutboundWindow(int i) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void onError(Status status) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void complete() {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void close() {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final boolean isReady() {
        // Always reporting not ready tells callers that check readiness before writing to hold
        // back their messages.
        return false;
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void request() {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public void setListener(ClientStreamListener clientStreamListener) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void writeStream(InputStream inputStream) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void start(StartOptions options) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void flush() {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void setDecompressor(StreamDecompressor decompressor) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public void setMessageCompression(DescriptionBuilder description) {
        // Apart from isReady, this is the only method that does anything: it appends the label
        // "noop" to the builder's entries, so a description of the stream names this handler.
        description.entries.add("noop");
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void setFullStreamDecompression(boolean z) {
    }

    @Override // app.core.common.shared.support.util.StreamHandler
    public final void setAuthority(String str) {
    }
}
