package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult
import sdk.shared.core.runtime.common.support.ApiResult
import sdk.shared.core.runtime.common.support.AppConfig

/**
 * -------------------------------------------------------------
 * Internal SDK: UPSELL API
 * -------------------------------------------------------------
 *
 * Not exposed directly to SDK consumers; it is invoked through:
 * PersonalizeSdk.personalize(ApiType.UPSELL_API)
 */

internal  suspend fun ObserveSdkApiData.personalizeUpsellApi(apiTypes: ApiType){
    // When upsell is disabled in the site core config, or that config is null, no request is sent
    // and a Failure is dispatched instead.
    val upsellResult: ApiResult<PersonalizeUpsellApiRespond> =
        if (AppConfig.getSiteCoreConfig()?.upsellEnable == true) {
            val upsellRequest =
                ConfigRequestMapper.toConfigRequest(AppConfig.getConfigData(), null)
            // The mapped request's version is overwritten with "v20" before it is sent.
            upsellRequest.version = "v20"
            personalizedUpsellUseCase.repository.personalizeUpsell(upsellRequest)

        } else {
            ApiResult.Failure(
                "Upsell are not enabled",
                null
            )
        }

    // Success and failure both go through dispatchApiResult and are reported under apiTypes.
    dispatchApiResult(
        result = upsellResult,
        onSuccess = upsellSuccess(apiTypes),
        onFailure = upsellFailure(apiTypes)
    )
}
