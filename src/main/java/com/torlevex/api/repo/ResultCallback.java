package com.torlevex.api.repo;

import com.google.gson.Gson;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.BaseResponse;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;

import java.io.IOException;
import java.net.ConnectException;

import io.reactivex.Observable;

import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.ApiCallback;
import app.core.common.shared.support.util.ApiResponse;

/**
 * Hands the outcome of a backend call to a ResponseListener as one Result: the payload of a 2xx
 * answer, else a FailureResponse with the HTTP status and the server's message.
 */
public class ResultCallback<T> implements ApiCallback<BaseResponse<T>> {
    private final ResponseListener<T> listener;

    public ResultCallback(ResponseListener<T> listener) {
        this.listener = listener;
    }

    /** Runs the call when subscribed to and emits its outcome as one Result. */
    static <T> Observable<Result<T>> observe(ApiCall<BaseResponse<T>> call) {
        return Observable.fromCallable(() -> {
            try {
                return toResult(call.execute());
            } catch (IOException e) {
                return failure(e);
            }
        });
    }

    @Override
    public void onResponse(ApiCall<BaseResponse<T>> call, ApiResponse<BaseResponse<T>> response) {
        listener.success(toResult(response));
    }

    @Override
    public void onFailure(ApiCall<BaseResponse<T>> call, Throwable t) {
        listener.success(failure(t));
    }

    static <T> Result<T> toResult(ApiResponse<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body;
        if (response.isSuccessful() && body != null) {
            return new Result<>(body.getData(), body.getStatusCode(), body.getMessage(), null, Result.Status.SUCCESS);
        }
        String message = null;
        try {
            BaseResponse<?> error = response.errorBody == null ? null : new Gson().fromJson(response.errorBody.string(), BaseResponse.class);
            if (error != null) message = error.getMessage();
        } catch (IOException | RuntimeException ignored) {
        }
        FailureResponse.Status status = response.code() == 401 ? FailureResponse.Status.SESSION_EXPIRED
                : body == null && response.isSuccessful() ? FailureResponse.Status.EMPTY_DATA : FailureResponse.Status.UNKNOWN_ERROR;
        return fail(new FailureResponse(response.code(), message, status));
    }

    static <T> Result<T> failure(Throwable t) {
        return fail(new FailureResponse(0, t.getMessage(), t instanceof ConnectException
                ? FailureResponse.Status.CONNECTION_FAILED : FailureResponse.Status.NO_INTERNET));
    }

    private static <T> Result<T> fail(FailureResponse failure) {
        return new Result<>(null, failure.getCode(), failure.getMessage(), failure, Result.Status.FAILURE);
    }
}
