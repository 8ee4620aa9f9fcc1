package com.pelrolia.sdk.domain.use_case.lottie

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.util.ApiCall
import app.core.common.shared.support.util.ApiCallback
import app.core.common.shared.support.util.ApiResponse
import com.google.gson.JsonObject
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager
import com.pelrolia.sdk.domain.repository.LottieRepository

/**
 * Fetches a Lottie animation and keeps its JSON in the cache directory under the url's last path
 * segment, where the welcome pop-up reads it.
 */
class LottieUseCase internal constructor(private val repo: LottieRepository) {

    fun callLottieApi(url: String, context: Context): MutableLiveData<JsonObject?> {
        val liveData = MutableLiveData<JsonObject?>()
        repo.callLottie(url).enqueue(object : ApiCallback<JsonObject> {
            override fun onResponse(call: ApiCall<JsonObject>, response: ApiResponse<JsonObject>) {
                if (response.isSuccessful && response.body != null) {
                    LoyaltyLottieCacheManager.writeAllCachedText(cacheName(url), response.body.toString(), context)
                    liveData.postValue(response.body)
                }
            }

            override fun onFailure(call: ApiCall<JsonObject>, t: Throwable) {}
        })
        return liveData
    }

    companion object {
        fun cacheName(url: String?): String = url.orEmpty().substringAfterLast('/')
    }
}
