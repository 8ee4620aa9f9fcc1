package com.pelrolia.sdk.domain.repository

import com.google.gson.JsonObject
import app.core.common.shared.support.util.kf0
import app.core.common.shared.support.util.rb6

internal interface LottieRepository {
    /**
     * Fetches the given url and returns its body as a raw JsonObject.
     */
    fun callLottie(
        @rb6 url : String
    ): kf0<JsonObject>

}
