package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.AppConfig2
import app.shared.common.core.base.support.ApiResult

internal suspend fun ObserveSdkApiData.personalizeMenuApi(apiType: ApiType) {
    val getMenu = personalizedMenuUseCase.let {
        // A null config or null flag counts as disabled, so no fetch is made and the Error still
        // goes through dispatch below.
        if (AppConfig2.siteCoreConfig?.menuEnable == true) {
            val request =
                ConfigRequestMapper.toConfigRequest(AppConfig2.requestConfig, null).apply {
                    // A missing service name is sent as an empty string.
                    service = (AppConfig2.requestConfig.serviceName ?: "").uppercase()
                    version = "v20"
                }
            it.repository.fetchMenu(request)
        } else ApiResult.Error(message = "Menu is not enabled")
    }
    dispatchApiResult(
        apiResult = getMenu,
        message = { reportMessage(apiType, it) },
        error = { reportError(apiType, it) }
    )
}
