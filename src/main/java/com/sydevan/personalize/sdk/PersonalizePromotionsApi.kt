package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import app.core.common.shared.support.util.AppConfig2
import app.shared.common.core.base.support.ApiResult

internal suspend fun ObserveSdkApiData.personalizePromotionsApi(apiType: ApiType) {

    val getPromotion = personalizedPromotionsUseCase.let {
        // A null config or flag means disabled, giving an Error that is reported like a failed
        // fetch.
        if (AppConfig2.siteCoreConfig?.couponEnable ?: false) {
            val configRequestLocal =
                ConfigRequestMapper
                    .toConfigRequest(AppConfig2.requestConfig, null)
                    .apply {
                        // Menu config id and cluster are dropped from this request, while service
                        // and version keep their mapped values.
                        menuConfigId = null
                        cluster = null
                    }
            it.repository.fetchPromotions(configRequestLocal)
        } else ApiResult.Error(message = "Coupon are not enabled")
    }

    dispatchApiResult(
        apiResult = getPromotion,
        message = { reportMessage(apiType, it) },
        error = { reportError(apiType, it) }
    )
}
