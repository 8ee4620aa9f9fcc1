/*
 * Loads the personalization config through configUseCase and, on success, stores it in
 * AppConfig.siteCoreConfig before running onSuccess; failures go to reportError without an
 * ApiType.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.utils.dispatchApiResult

internal suspend fun ObserveSdkApiData.configApi(onSuccess: () -> Unit) {

    val configRequest = ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, "personalization_experimentation_config").sitecoreObject!!

    dispatchApiResult(
        result = configUseCase.invoke(configRequest),
        onSuccess = {
            AppConfig.siteCoreConfig = it.response
            onSuccess.invoke()
        },
        onFailureMessage = { msg ->
            reportError(null, errorMessage = msg)
        }
    )
}
