/*
 * Turns the HTTP client's callbacks into one abstract onResponse(Result) call, so each response or
 * failure reaches a subclass as a single Result. A successful status with a body first saves any
 * accessToken and refreshToken headers through LoyaltyPrefManager, then produces a SUCCESS result
 * from the body. Any other response becomes a PelroliaFailureResponse built from the error body
 * parsed as a BaseResponse, with 401 mapped to SESSION_EXPIRED and 5xx replaced by a localized
 * generic message. Transport errors become CONNECTION_FAILED for a ConnectException and
 * UNKNOWN_ERROR otherwise.
 */
package com.pelrolia.sdk.data.remote;

import com.google.gson.Gson;
import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.util.AppUtil;

import java.net.ConnectException;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.ApiCallback;
import app.core.common.shared.support.util.ApiResponse;

/**
 * T is the payload type inside BaseResponse; subclasses only implement onResponse(Result<T>).
 */
public abstract class NetworkCallback<T> implements ApiCallback<BaseResponse<T>> {

    private static final String TAG = "NetworkCallback";

    @Override
    public void onResponse(@NotNull ApiCall<BaseResponse<T>> call, @NotNull ApiResponse<BaseResponse<T>> response) {
        //response.isSuccessful returns true for response codes betweeb 200 and 300
        if (response.rawResponse.isSuccessful() && response.body != null) {
            // A 2xx response whose body is null skips this block and goes to getFailureResult,
            // which then tries to read the error body.
            if (response.rawResponse.headers() != null) {
                // Tokens are stored only when a non-empty accessToken header is present. The
                // refreshToken header is saved in the same step when it is present.
                if (response.rawResponse.headers().get("accessToken") != null &&
                        response.rawResponse.headers().get("accessToken").length() > 0) {
                    // Tokens are saved before the subclass is notified at the call below, so a
                    // handler that reads stored tokens sees the values from this response.
                    LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveAccessToken(response.rawResponse.headers().get("accessToken"));
                    if (response.rawResponse.headers().get("refreshToken") != null) {
                        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRefreshToken(response.rawResponse.headers().get("refreshToken"));
                    }
                }
            }
            // Called exactly once on this branch, just as the else branch calls it once with a
            // failure result.
            this.onResponse(getSuccessResult(response));
        } else {
            this.onResponse(getFailureResult(response));
        }
    }

    private Result<T> getFailureResult(ApiResponse<BaseResponse<T>> response) {

        // Starts from the raw HTTP code and reason phrase with UNKNOWN_ERROR, so these values
        // survive if the error body is missing or cannot be parsed.
        PelroliaFailureResponse failureResponse = new PelroliaFailureResponse(response.rawResponse.code(), response.rawResponse.message(), PelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null);
        Response failureResponseRAW = response.rawResponse;

        try {
            // A null errorBody, or JSON that Gson maps to null (such as an empty string), throws
            // on this line or the next setter and jumps to the catch.
            String tempResponse = response.errorBody.string();
            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(tempResponse, BaseResponse.class);
            // Values from the server replace the HTTP ones; for example, HTTP 400 "Bad Request"
            // takes on the body's statusCode and message.
            failureResponse.setCode(baseResponse.getStatusCode());
            failureResponse.setMessage(baseResponse.getMessage());
            failureResponse.setAttributesList(baseResponse.getAttributesList());
            failureResponse.setHeading(baseResponse.getHeading());
            failureResponse.setNote(baseResponse.getNote());
            failureResponse.setIdentifier(baseResponse.getIdentifierList());
            failureResponse.setType(baseResponse.getType());
            // These status overrides are skipped if parsing failed above; the catch still applies
            // the 401 one.
            if (failureResponseRAW.code() == 401) {
                failureResponse.setStatus(PelroliaFailureResponse.Status.SESSION_EXPIRED);
            }
            // For example, HTTP 503 sets UNKNOWN_ERROR and replaces the server's message with the
            // English text, or with the Arabic text when the stored language equals "Ar" in any
            // letter case.
            if (failureResponseRAW.code() >= 500) {
                failureResponse.setStatus(PelroliaFailureResponse.Status.UNKNOWN_ERROR);
                String errorMessage = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage().equalsIgnoreCase("Ar") ? "حدث خطأ ما" : "Something went wrong";
                failureResponse.setMessage(errorMessage);
            }
            String url = String.valueOf(failureResponseRAW.request().url());
        } catch (Exception e) {
            // Logs the exception and keeps the fields already set, so the result still carries the
            // HTTP code and message, or the server values copied before the failure.
            AppUtil.Companion.logException(e);
            if (failureResponseRAW.code() == 401) {
                failureResponse.setStatus(PelroliaFailureResponse.Status.SESSION_EXPIRED);
            }

        }
        // The data slot is null and the status is FAILURE on every path out of this method.
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Used for any throwable except ConnectException; code 0 means no HTTP status was received.
     */
    private Result<T> getFailureResult(Throwable t) {
        String errorMessage = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage().equalsIgnoreCase("Ar") ? "حدث خطأ ما" : "Something went wrong";
        PelroliaFailureResponse failureResponse = new PelroliaFailureResponse(0, errorMessage, PelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }


    /**
     * Chosen by onFailure for a ConnectException: code 0, CONNECTION_FAILED and a message in the
     * stored language.
     */
    private Result<T> getFailedToConnectFailureResult() {
        String errorMessage = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage().equalsIgnoreCase("Ar") ? "لا يمكن الاتصال بالخادوم" : "Server is not reachable";
        PelroliaFailureResponse failureResponse = new PelroliaFailureResponse(0, errorMessage, PelroliaFailureResponse.Status.CONNECTION_FAILED, null, null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Builds a NO_INTERNET failure with code 0 and a message chosen by the stored language.
     */
    private Result<T> getNoNetworkFailureResult() {
        String errorMessage = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage().equalsIgnoreCase("Ar") ? "لا يوجد إنترنت" : "Server is not reachable";
        PelroliaFailureResponse failureResponse = new PelroliaFailureResponse(0, errorMessage, PelroliaFailureResponse.Status.NO_INTERNET, null, null);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private Result<T> getSuccessResult(ApiResponse<BaseResponse<T>> response) {
        // Takes the data, status code and message from the parsed body and leaves the failure slot
        // null.
        return new Result<>(response.body.getData(), response.body.getStatusCode(), response.body.getMessage(), null, Result.Status.SUCCESS);
    }

    @Override
    public void onFailure(@NotNull ApiCall<BaseResponse<T>> call, @NotNull Throwable t) {
        // A ConnectException gets its own CONNECTION_FAILED result; every other throwable gets the
        // generic UNKNOWN_ERROR one.
        if (t instanceof ConnectException) {
            this.onResponse(getFailedToConnectFailureResult());
        } else {
            this.onResponse(getFailureResult(t));
        }
    }

    /**
     * Receives one Result for each onResponse or onFailure call from the client, with either data
     * or a failure response filled in.
     */
    public abstract void onResponse(Result<T> result);
}
