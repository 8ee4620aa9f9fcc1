package app.core.common.shared.support.util;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * What an ApiCall got back: the parsed body of a 2xx answer (null otherwise), the error body of
 * any other answer, and the raw HTTP response.
 */
public final class ApiResponse<T> {
    public final T body;
    public final ResponseBody errorBody;
    public final Response rawResponse;

    public ApiResponse(T body, ResponseBody errorBody, Response rawResponse) {
        this.body = body;
        this.errorBody = errorBody;
        this.rawResponse = rawResponse;
    }

    public int code() {
        return rawResponse.code();
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }
}
