/*
 * Data-layer LottieRepository that passes the url straight to LoyaltyService.callLottie and
 * returns its JsonObject ApiCall unchanged.
 */
package com.pelrolia.sdk.data.repository

import com.google.gson.JsonObject
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.repository.LottieRepository
import app.core.common.shared.support.util.ApiCall

class LottieRepositoryImpl (private val api: LoyaltyService) : LottieRepository {
    override fun callLottie(url: String): ApiCall<JsonObject> {
        return api.callLottie(url)
    }


}
