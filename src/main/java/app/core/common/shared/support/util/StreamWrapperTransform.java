/*
 * Transform that wraps each incoming stream in a WrappedInputStream, paired with a new
 * StreamListener whose state starts at 0; the options argument is not read.
 */
package app.core.common.shared.support.util;

import java.io.InputStream;

public final class StreamWrapperTransform extends InputStreamTransform {
    @Override
    public final InputStream wrap(InputStream inputStream, TransformOptions options) {
        StreamListener listener = new StreamListener();
        listener.state = 0;
        return new WrappedInputStream(inputStream, listener);
    }
}
