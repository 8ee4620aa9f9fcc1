/*
 * Thin wrappers that pass a menu message or error, with its ApiType, unchanged to reportMessage or
 * reportError.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkModel.ApiType

internal suspend fun ObserveSdkApiData.personalizeMenuReportMessage(
    apiType: ApiType,
    message: String
) {
    reportMessage(apiType, message)
}

internal suspend fun ObserveSdkApiData.personalizeMenuReportError(
    apiType: ApiType,
    message: String
) {
    reportError(apiType, message)
}
