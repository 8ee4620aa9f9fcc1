/*
 * Converts ApiCallback's two callbacks into a single abstract onResponse(Result<T>) that
 * subclasses implement. A response with a body becomes a SUCCESS result that carries the body. A
 * null body is reported to analytics and becomes a FAILURE result, and a transport failure becomes
 * a FAILURE result with a generic message. Every failure result has null data and a
 * FailureResponse with code 0, whose text comes from string resources through App.appContext.
 */
package com.sydevan.me.data.model;

import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.FailureResponse;
import com.torlevex.api.model.base.Result;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.ApiCall;
import app.core.common.shared.support.util.ApiCallback;
import app.core.common.shared.support.util.ApiResponse;
import app.core.common.shared.support.util.AnalyticsTracker;
import app.core.common.shared.support.util.ContextResources;

public abstract class NetworkCallbackWithoutBaseResponse<T> implements ApiCallback<T> {

    private final static String TAG = "SuggestNetworkCallback";


    public abstract void onResponse(Result<T> mResult);


    @Override
    public void onResponse(ApiCall<T> call, ApiResponse<T> response) {
        // Success depends only on whether a body is present; an HTTP error status that comes with
        // a non-null body still takes the success path.
        if (response.body != null) {
            onResponse(getSuccessResult(response));
        } else {
            onResponse(getNoDataFailureResult(response));
        }
    }

    /**
     * The throwable is not inspected, so every transport failure maps to the something-went-wrong
     * text with status UNKNOWN_ERROR.
     */
    private Result<T> getFailureResult(Throwable t) {

        FailureResponse failureResponse = new FailureResponse(0, ContextResources.FACTORY.from(App.appContext).getString2(R.string.txt_something_went_wrong), FailureResponse.Status.UNKNOWN_ERROR);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    /**
     * Reports the HTTP code, the message and the request URL to both AnalyticsEvents and
     * AnalyticsTracker before building the result. The result shows the generic text but has
     * status NO_INTERNET, so callers that branch on status treat it as a connectivity failure.
     */
    private Result<T> getNoDataFailureResult(ApiResponse<T> response) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        try {
            String url = String.valueOf(response.rawResponse.request().url());
            AnalyticsEvents.trackApiError(response.rawResponse.code(), response.rawResponse.message(), url);

            analyticsTracker.trackError(response.rawResponse.code(), response.rawResponse.message(), url);
        } catch (Exception e) {
            AnalyticsEvents.trackApiError(response.rawResponse.code(), e.getMessage(), response.rawResponse.request().url().toString());

            analyticsTracker.trackError(response.rawResponse.code(), e.getMessage(), response.rawResponse.request().url().toString());
        }


        FailureResponse failureResponse = new FailureResponse(0, ContextResources.FACTORY.from(App.appContext).getString2(R.string.txt_something_went_wrong), FailureResponse.Status.NO_INTERNET);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private Result<T> getNoNetworkFailureResult() {

        FailureResponse failureResponse = new FailureResponse(0, ContextResources.FACTORY.from(App.appContext).getString2(R.string.txt_no_internet), FailureResponse.Status.NO_INTERNET);
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private Result<T> getSuccessResult(ApiResponse<T> response) {
        return new Result<>(response.body, null, Result.Status.SUCCESS);
    }

    @Override
    public void onFailure(ApiCall<T> call, Throwable t) {
        onResponse(getFailureResult(t));
    }
}
