/*
 * Forwards reward offer detail and redemption requests to the rewards offer use case and returns
 * the LiveData it produces, which the screen observes for the result.
 */
package com.pelrolia.sdk.presentation.all_offer.viewmodel

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel
import androidx.lifecycle.MutableLiveData

class AllOffersViewModel(private val useCase: RewardsOfferUseCase) : LoyaltyBaseViewModel() {

    fun getRewardOfferDetails(id: Int): MutableLiveData<Event<Reward>> {
        return useCase.getRewardsOfferDetails(id, pelroliaFailureResponseLiveData)
    }

    fun getRewardRedemption(
        points: Int?,
        collectorId: String?
    ): MutableLiveData<Event<LoyaltyRewardRedemptionResponse>> {
        // Passing the inherited failure LiveData lets errors from this call reach the same
        // observer as errors from the details call.
        return useCase.getRewardsOfferRedemption(points, collectorId, pelroliaFailureResponseLiveData)
    }

}
