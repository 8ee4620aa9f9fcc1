/*
 * Represents one request that can run synchronously through execute or asynchronously through
 * enqueue with a callback, and that can be cancelled or cloned.
 */
package app.core.common.shared.support.util;

import java.io.IOException;

import okhttp3.Request;

public interface ApiCall<T> extends Cloneable {
    void cancel();

    ApiCall<T> clone();

    void enqueue(ApiCallback<T> callback);

    ApiResponse<T> execute() throws IOException;

    boolean isCanceled();

    Request request();
}
