package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequest
import com.sydevan.personalize.utils.dispatchApiResult
import app.shared.core.common.data.base.AppConfig

/**
 * Failures are reported with a null ApiType. The caller's onSuccess is passed only as the success
 * handler, so it is not invoked on failure.
 */
internal suspend fun ObserveSdkApiData.configApi(onSuccess: () -> Unit) {

    val configRequest = ConfigRequest(AppConfig.requestParams, "personalization_experimentation_config").sitecoreObject

    dispatchApiResult(
        result = configUseCase.invoke(configRequest),
        onSuccess = {
            onSuccess.invoke()
        },
        onFailureMessage = { msg ->
            reportError(null, errorMessage = msg)
        }
    )
}
