package com.sydevan.personalize.sdk

import app.core.common.shared.support.util.ApiResult
import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.utils.dispatchApiResult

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
    // and an Error is dispatched instead.
    val upsellResult: ApiResult<String> =
        if (AppConfig.siteCoreConfig?.upsellEnable == true) {
            val upsellRequest =
                ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, null)
            // The mapped request's version is overwritten with "v20" before it is sent.
            upsellRequest.version = "v20"
            personalizedUpsellUseCase.repository.getPersonalizedUpsell(upsellRequest)

        } else {
            ApiResult.Error(
                "Upsell are not enabled",
                null
            )
        }

    // Success and failure both go through dispatchApiResult and are reported under apiTypes.
    dispatchApiResult(
        result = upsellResult,
        onSuccess = { upsellMessage(apiTypes, it) },
        onFailureMessage = { upsellError(apiTypes, it) }
    )
}

/**
 * Upsell results are reported through the same apiType message and error paths as other APIs.
 */
internal fun ObserveSdkApiData.upsellMessage(
    apiType: ApiType,
    message: String
) {
    reportMessage(apiType, message)
}

internal fun ObserveSdkApiData.upsellError(
    apiType: ApiType,
    message: String
) {
    reportError(apiType, message)
}
