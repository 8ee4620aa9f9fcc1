/*
 * Fetches the personalized menu when the site core config enables it, otherwise makes an error
 * result, and hands either outcome to dispatchApiResult for reporting under apiType.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig

internal suspend fun ObserveSdkApiData.personalizeMenuApi(apiType: ApiType) {
    val menuResult = personalizedMenuUseCase.let {
        // A null site core config or null flag counts as disabled, so no request is sent.
        if (AppConfig.siteCoreConfig?.menuEnable == true) {
            val request =
                ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, null).apply {
                    // A null service name becomes empty; "web" becomes "WEB".
                    service = (AppConfig.requestParams.serviceName ?: "").uppercase()
                    version = "v20"
                }
            it.repository.getPersonalizedMenu(request)
        } else ApiResult.Error(message = "Menu is not enabled")
    }
    dispatchApiResult(
        result = menuResult,
        onSuccess = { reportMessage(apiType, it) },
        onFailureMessage = { reportError(apiType, it) }
    )
}
