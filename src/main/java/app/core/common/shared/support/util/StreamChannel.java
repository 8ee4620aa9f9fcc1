/*
 * Contract for a stream sink: attach a listener, write InputStreams, flush, check readiness,
 * request, and close.
 */
package app.core.common.shared.support.util;

import java.io.InputStream;

public interface StreamChannel {
   void setListener(StreamListener listener);

   void flush();

   boolean isReady();

   void writeStream(InputStream stream);

   void close();

   void request();
}
