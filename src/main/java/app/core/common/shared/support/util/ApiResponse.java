package app.core.common.shared.support.util;

import okhttp3.Response;

/**
 * What an ApiCall got back: the parsed body of a 2xx answer (null otherwise) and the raw HTTP
 * response.
 */
public final class ApiResponse<T> {
    public final T body;
    public final Response rawResponse;

    public ApiResponse(T body, Response rawResponse) {
        this.body = body;
        this.rawResponse = rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }
}
