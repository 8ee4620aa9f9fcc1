/*
 * Calls the personalized-home use case only when the stored config enables home, and otherwise
 * builds a local ApiResult.Error; either result goes through dispatchApiResult to reportMessage or
 * reportError, tagged with apiType.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.ApiResult

internal suspend fun ObserveSdkApiData.personalizeHomeApi(apiType: ApiType) {

    val observeResponse =
        if (AppConfig.siteCoreConfig?.homeEnable == true) {
            personalizedHomeUseCase.invoke(ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, null))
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
