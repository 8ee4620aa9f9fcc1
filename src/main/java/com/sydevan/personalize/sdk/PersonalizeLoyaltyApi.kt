package com.sydevan.personalize.sdk

import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.domain.model.sdkModel.LoyaltyType
import com.sydevan.personalize.utils.dispatchApiResult
import kotlinx.coroutines.launch

/** Loyalty rewards or banners; the request's type says which. */
internal fun ObserveSdkApiData.personalizedLoyaltyApi(apiType: ApiType, loyaltyType: LoyaltyType) {
    sdkObserver.scope().launch {
        val result = if (AppConfig.siteCoreConfig?.loyaltyEnable == true) {
            val request = ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, null)
            request.type = loyaltyType.name
            personalizedLoyaltyUseCase.repository.getPersonalizationLoyalty(request)
        } else ApiResult.Error("Loyalty is not enabled")
        dispatchApiResult(result, { reportLoyaltyMessage(apiType, it) }, { reportLoyaltyError(apiType, it) })
    }
}
