package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.AppConfig2
import app.shared.common.core.base.support.ApiResult

internal suspend fun ObserveSdkApiData.personalizeTagsApi(apiType: ApiType) {
    val getTags = personalizedTagsUseCase.let {
        // A missing config or flag skips the fetch and reports an Error instead.
        if (AppConfig2.siteCoreConfig?.productTagEnable ?: false) {
            val configRequestLocal =
                ConfigRequestMapper
                    .toConfigRequest(AppConfig2.requestConfig, null)
                    .apply {
                        // Menu config id and cluster are sent as null, the same as in the
                        // promotions request.
                        menuConfigId = null
                        cluster = null
                    }
            it.repository.fetchTags(configRequestLocal)
        } else ApiResult.Error(message = "Menu Tags are not enabled")
    }

    dispatchApiResult(
        apiResult = getTags,
        message = { reportMessage(apiType, it) },
        error = { reportError(apiType, it) }
    )
}
