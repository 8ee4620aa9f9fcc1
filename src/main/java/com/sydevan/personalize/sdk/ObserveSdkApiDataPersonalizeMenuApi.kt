package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkModel.ApiType

/**
 * These forward unchanged to reportMessage and reportError with the given apiType.
 */
internal suspend fun ObserveSdkApiData.personalizeMenuReportMessage(
    apiType: ApiType,
    it: String
) {
    reportMessage(apiType, it)
}

internal suspend fun ObserveSdkApiData.personalizeMenuReportError(
    apiType: ApiType,
    it: String
) {
    reportError(apiType, it)
}
