package com.pelrolia.sdk.domain.use_case.reward_home

import androidx.lifecycle.MutableLiveData
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import app.core.common.shared.support.util.ApiCall
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsOfferRepository

/**
 * Like the other use cases: each call returns a fresh holder set only on success, and failures go
 * to the failure holder passed in.
 */
class RewardsOfferUseCase internal constructor(private val repo: LoyaltyRewardsOfferRepository) {

    private fun <T> call(
        apiCall: ApiCall<BaseResponse<T>>,
        failure: MutableLiveData<Event<PelroliaFailureResponse>>,
        apiType: Int = 0
    ): MutableLiveData<Event<T>> {
        val liveData = MutableLiveData<Event<T>>()
        apiCall.enqueue(object : NetworkCallback<T>() {
            override fun onResponse(result: Result<T>) {
                if (result.isSuccessful()) liveData.postValue(Event(result.getData()))
                else failure.postValue(Event(result.pelroliaFailureResponse.apply { API_TYPE = apiType }))
            }
        })
        return liveData
    }

    fun getRewardsOffer(brandName: String, countryName: String, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<LoyaltyRewardsData>> =
        call(repo.getRewardsOffer(brandName, countryName.uppercase()), failure, 101)

    fun getRewardsOfferDetails(id: Int, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<Reward>> =
        call(repo.getRewardDetails(id), failure)

    fun getRewardsOfferRedemption(rewardId: Int?, couponId: String?, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<LoyaltyRewardRedemptionResponse>> =
        call(repo.getRewardOfferRedemption(rewardId ?: 0, couponId), failure, 103)

    fun getPotentialEarning(request: LoyaltyPotentialEarningRequest, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<LoyaltyPotentialEarningResponse>> =
        call(repo.getPotentialEarning(request), failure)
}
