/*
 * Requests personalized promotions only when coupons are enabled in the site core config, and
 * forwards the response or the disabled error to the report callbacks for apiType.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig

internal suspend fun ObserveSdkApiData.personalizePromotionsApi(apiType: ApiType) {

    val promotionsResult = personalizedPromotionsUseCase.let {
        // The `?: false` makes a missing config or flag mean disabled.
        if (AppConfig.siteCoreConfig?.couponEnable ?: false) {
            val configRequestLocal =
                ConfigRequestMapper
                    .toConfigRequest(AppConfig.requestParams, null)
                    .apply {
                        // The mapper's menuConfigId and cluster are cleared after mapping, so
                        // promotion requests never carry them.
                        menuConfigId = null
                        cluster = null
                    }
            it.repository.getPersonalizedPromotions(configRequestLocal)
        } else ApiResult.Error(message = "Coupon are not enabled")
    }

    dispatchApiResult(
        result = promotionsResult,
        onSuccess = { reportMessage(apiType, it) },
        onFailureMessage = { reportError(apiType, it) }
    )
}
