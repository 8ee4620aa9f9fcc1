/*
 * Declares one call that takes the whole request URL through Retrofit's @Url parameter.
 */
package com.pelrolia.sdk.domain.repository

import com.google.gson.JsonObject
import app.core.common.shared.support.util.ApiCall
import retrofit2.http.Url

internal interface LottieRepository {
    fun callLottie(
        @Url url : String
    ): ApiCall<JsonObject>

}
