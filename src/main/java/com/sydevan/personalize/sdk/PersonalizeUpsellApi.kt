package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkModel.ApiType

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
