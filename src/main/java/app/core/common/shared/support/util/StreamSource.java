/*
 * Describes a named input whose data is opened as an InputStream with given request options.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    String getName();

    InputStream open(StreamLoader.RequestOptions requestOptions) throws IOException;
}
