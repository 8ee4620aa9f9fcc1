package app.core.common.shared.support.util;

/** Receives the outcome of an enqueued ApiCall. */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable t);
}
