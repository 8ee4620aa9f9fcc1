/*
 * Turns the two raw ApiCallback outcomes into a single Result that subclasses receive through the
 * abstract onResponse(Result). On a 2xx response with a body, any non-empty accessToken and
 * refreshToken headers are saved to preferences before the Result is built. Every other response
 * is rebuilt from its error body and HTTP code, and a thrown error becomes a connection or generic
 * failure. Failure messages are localized by the stored language ("Ar" selects Arabic), and login
 * and OTP-verify URLs get login-specific wording.
 */
package com.solmeno.data.remote;

import com.solmeno.common.base_response.AMRPelroliaFailureResponse;
import com.solmeno.common.LoyaltyConstant;
import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.solmeno.common.base_response.Result;
import com.solmeno.common.preference.SolmeNoPrefManager;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.util.Objects;

import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.ApiCallback;
import app.core.common.shared.support.util.ApiResponse;

public abstract class NetworkCallback<T> implements ApiCallback<BaseResponse<T>> {
    private static final String TAG = "NetworkCallback";
    public abstract void onResponse(Result<T> result);

    @Override
    public void onResponse(ApiCall<BaseResponse<T>> call, ApiResponse<BaseResponse<T>> response) {
        Result<T> result;
        // A 2xx status with a null body is still reported as a failure.
        if (!response.rawResponse.isSuccessful() || response.body == null) {
            result = getFailureResult(response, isPartOfLoginProcess(call.request().url().url().toString()));
        } else {
            // Read as: headers exist, the value exists and is non-empty; only then is the token
            // stored, before the subscriber runs.
            if (!(response.rawResponse.headers() == null || response.rawResponse.headers().get("accessToken") == null || response.rawResponse.headers().get("accessToken").length() <= 0)) {
                SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveAccessToken(response.rawResponse.headers().get("accessToken"));
            }
            if (!(response.rawResponse.headers() == null || response.rawResponse.headers().get("refreshToken") == null || response.rawResponse.headers().get("refreshToken").length() <= 0)) {
                SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRefreshToken(response.rawResponse.headers().get("refreshToken"));
            }
            result = getSuccessResult(response);
        }
        onResponse(result);
    }

    @Override
    public void onFailure(ApiCall<BaseResponse<T>> call, Throwable throwable) {
        // A ConnectException gets the connection message; any other throwable, such as a
        // SocketTimeoutException, gets the generic or login-specific message.
        onResponse(throwable instanceof ConnectException ? getFailedToConnectFailureResult() : getFailureResult(throwable, isPartOfLoginProcess(call.request().url().url().toString())));
    }

    private boolean isPartOfLoginProcess(String url) {
        // A suffix match, so the full request URL counts whatever its host and path prefix.
        return url.endsWith(LoyaltyConstant.API_URL.LOGIN_API_URL) || url.endsWith(LoyaltyConstant.API_URL.VERIFY_OTP_API_URL);
    }

    private Result<T> getSuccessResult(ApiResponse<BaseResponse<T>> response) {
        return new Result<>(response.body.getData(), response.body.getStatusCode(), response.body.getMessage(), null, Result.Status.SUCCESS);
    }

    private Result<T> getNoNetworkFailureResult() {
        String message = "Server is not reachable";
        // The language is read through Instance.instance here, while
        // getFailedToConnectFailureResult reads it through the loyalty preference manager.
        String language = SolmeNoPrefManager.Instance.instance.getLanguage();
        // Throws NullPointerException when no language is stored, so the callback receives no
        // Result.
        Objects.requireNonNull(language);
        if (language.equalsIgnoreCase("Ar")) {
            message = LoyaltyConstant.NO_INTERNET_AR;
        }
        return new Result<>(null, new AMRPelroliaFailureResponse(0, message, AMRPelroliaFailureResponse.Status.NO_INTERNET, null, null), Result.Status.FAILURE);
    }

    private Result<T> getFailedToConnectFailureResult() {
        String message = LoyaltyConstant.FAILED_TO_CONNECT_EN;
        String language = SolmeNoPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage();
        Objects.requireNonNull(language);
        if (language.equalsIgnoreCase("Ar")) {
            message = LoyaltyConstant.FAILED_TO_CONNECT_AR;
        }
        return new Result<>(null, new AMRPelroliaFailureResponse(0, message, AMRPelroliaFailureResponse.Status.CONNECTION_FAILED, null, null), Result.Status.FAILURE);
    }

    /**
     * Message matrix: Arabic plus login gives SOMETHING_WENT_WRONG_LOGIN_AR, Arabic alone gives
     * SOMETHING_WENT_WRONG_AR, any other language plus login gives SOMETHING_WENT_WRONG_LOGIN_EN,
     * and otherwise SOMETHING_WENT_WRONG_EN.
     */
    private Result<T> getFailureResult(Throwable throwable, boolean isPartLoginProcess) {
        String message = LoyaltyConstant.SOMETHING_WENT_WRONG_EN;
        String language = SolmeNoPrefManager.Instance.instance.getLanguage();
        Objects.requireNonNull(language);
        if (language.equalsIgnoreCase("Ar")) {
            message = isPartLoginProcess ? LoyaltyConstant.SOMETHING_WENT_WRONG_LOGIN_AR : LoyaltyConstant.SOMETHING_WENT_WRONG_AR;
        } else if (isPartLoginProcess) {
            message = LoyaltyConstant.SOMETHING_WENT_WRONG_LOGIN_EN;
        }
        return new Result<>(null, new AMRPelroliaFailureResponse(0, message, AMRPelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null), Result.Status.FAILURE);
    }

    private Result<T> getFailureResult(ApiResponse<BaseResponse<T>> response, boolean isPartLoginProcess) {
        // Starts from the HTTP status and reason phrase, for example 404 and "Not Found", so these
        // remain when the body cannot be parsed.
        AMRPelroliaFailureResponse failureResponse = new AMRPelroliaFailureResponse(response.rawResponse.code(), response.rawResponse.message(), AMRPelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null);
        try {
            // If reading or parsing throws, the catch keeps whatever setters already ran. The
            // status changes below still run.
            BaseResponse failureBody = new Gson().fromJson(response.errorBody.string(), BaseResponse.class);
            // The body's statusCode replaces the HTTP code. An empty error body makes Gson return
            // null, so this line throws and the HTTP values stay.
            failureResponse.setCode(failureBody.getStatusCode());
            failureResponse.setMessage(failureBody.getMessage());
            failureResponse.setAttributesList(failureBody.getAttributesList());
            failureResponse.setHeading(failureBody.getHeading());
            failureResponse.setNote(failureBody.getNote());
            failureResponse.setIdentifier(failureBody.getIdentifierList());
            failureResponse.setType(failureBody.getType());
        } catch (Exception e) {
        }
        try {
            // Status is taken from the HTTP code, not the body's code; codes below 500 other than
            // 401, such as 404, keep UNKNOWN_ERROR and the body's message.
            if (response.rawResponse.code() == 401) {
                failureResponse.setStatus(AMRPelroliaFailureResponse.Status.SESSION_EXPIRED);
            }
            // For 500 and above, any server message is replaced by the localized generic one, so a
            // 503 always shows the same text as a thrown error.
            if (response.rawResponse.code() >= 500) {
                failureResponse.setStatus(AMRPelroliaFailureResponse.Status.UNKNOWN_ERROR);
                String message = LoyaltyConstant.SOMETHING_WENT_WRONG_EN;
                String language = SolmeNoPrefManager.Instance.instance.getLanguage();
                Objects.requireNonNull(language);
                if (language.equalsIgnoreCase("Ar")) {
                    message = isPartLoginProcess ? LoyaltyConstant.SOMETHING_WENT_WRONG_LOGIN_AR : LoyaltyConstant.SOMETHING_WENT_WRONG_AR;
                } else if (isPartLoginProcess) {
                    message = LoyaltyConstant.SOMETHING_WENT_WRONG_LOGIN_EN;
                }
                failureResponse.setMessage(message);
            }
            String.valueOf(response.rawResponse.request().url());
        } catch (Exception e) {
        }
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }
}
