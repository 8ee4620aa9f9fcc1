/*
 * Fetches personalized product tags when the site core config enables them, otherwise makes an
 * error result, and reports either outcome for apiType through dispatchApiResult.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig

internal suspend fun ObserveSdkApiData.personalizeTagsApi(apiType: ApiType) {
    val tagsResult = personalizedTagsUseCase.let {
        if (AppConfig.siteCoreConfig?.productTagEnable ?: false) {
            val configRequestLocal =
                ConfigRequestMapper
                    .toConfigRequest(AppConfig.requestParams, null)
                    .apply {
                        // As in the promotions call, menuConfigId and cluster are nulled on the
                        // mapped request.
                        menuConfigId = null
                        cluster = null
                    }
            // Tags are fetched through adpRepository, not the repository that the menu and
            // promotions calls use.
            it.adpRepository.getPersonalizedTags(configRequestLocal)
        } else ApiResult.Error(message = "Menu Tags are not enabled")
    }

    dispatchApiResult(
        result = tagsResult,
        onSuccess = { reportMessage(apiType, it) },
        onFailureMessage = { reportError(apiType, it) }
    )
}
