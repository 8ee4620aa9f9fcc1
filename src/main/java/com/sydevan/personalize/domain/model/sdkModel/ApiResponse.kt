package com.sydevan.personalize.domain.model.sdkModel

/**
 * What PersonalizeSdk.personalize delivers to the screens: the raw JSON of one API, or its error.
 */
sealed class ApiResponse {
    data class Success(@JvmField val apiType: ApiType?, @JvmField val json: String?) : ApiResponse()
    data class Error(@JvmField val apiType: ApiType?, @JvmField val message: String?) : ApiResponse()
}
