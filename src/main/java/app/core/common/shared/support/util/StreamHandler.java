/*
 * Declares client stream operations on top of BaseStream: starting with a response handler, window
 * updates in each direction, decompression settings, authority, diagnostics, error reporting,
 * flushing and setting a listener.
 */
package app.core.common.shared.support.util;

import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;

public interface StreamHandler extends BaseStream {
     void start(ResponseHandler responseListener);

     void onInboundWindow(int windowUpdateSize);
     void setFullStreamDecompression(boolean fullStreamDecompression);
     void setDecompressor(DecompressorSource decompressor);

     void appendDiagnostics(DiagnosticsBuilder diagnostics);

     void setAuthority(String authority);
     void onOutboundWindow(int windowUpdateSize);
     void onError(Status error);

     void flush();
     void setListener(ClientStreamListener listener);
}
