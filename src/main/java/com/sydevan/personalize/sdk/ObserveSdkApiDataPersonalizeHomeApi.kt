package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequest
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.shared.core.common.data.base.ApiResult
import app.shared.core.common.data.base.AppConfig

internal suspend fun ObserveSdkApiData.personalizeHomeApi(apiType: ApiType) {

    // Only an explicit true makes the request. A null siteCoreConfig or a homeEnable that is not
    // true gives an ApiResult.Error, which follows the same failure path under apiType.
    val observeResponse =
        if (AppConfig.siteCoreConfig?.homeEnable == true) {
            personalizedHomeUseCase.invoke(ConfigRequest(AppConfig.requestParams, null))
        } else ApiResult.Error("Home is not enabled", null)

    dispatchApiResult(
        result = observeResponse,
        onSuccess = {
            reportMessage(apiType, message = it)
        },
        onFailureMessage = { msg ->
            reportError(apiType, errorMessage = msg)
        }
    )
}
