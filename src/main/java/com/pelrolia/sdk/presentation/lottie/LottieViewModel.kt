/*
 * A thin ViewModel that passes a Lottie URL and Context to LottieUseCase and returns its LiveData,
 * whose JsonObject may be null.
 */
package com.pelrolia.sdk.presentation.lottie

import android.content.Context
import com.google.gson.JsonObject
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel
import androidx.lifecycle.MutableLiveData

open class LottieViewModel (private val lottieUseCase: LottieUseCase):LoyaltyBaseViewModel(){


    fun callLottieApi(url:String, context:Context): MutableLiveData<JsonObject?> {
        return lottieUseCase.callLottieApi(url,context)
    }

}
