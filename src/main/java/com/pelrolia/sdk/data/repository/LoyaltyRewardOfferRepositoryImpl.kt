/*
 * Implements LoyaltyRewardsOfferRepository over LoyaltyService, covering reward details, reward
 * offer lists, potential and order-based earnings, and redemption. Most methods pass their
 * arguments through untouched. Two reshape their input first: the country name is upper-cased for
 * offer lists, and the verify code is wrapped in a request body for redemption.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsOfferRepository
import app.core.common.shared.support.util.ApiCall

class LoyaltyRewardOfferRepositoryImpl(private val api: LoyaltyService): LoyaltyRewardsOfferRepository {
    override fun getRewardDetails(id: Int): ApiCall<BaseResponse<Reward>> {
        return api.callRewardOfferDetails(id)
    }

    override fun getRewardsOffer(brandName: String, countryName: String): ApiCall<BaseResponse<LoyaltyRewardsData>> {
        // Kotlin's uppercase() uses the invariant locale, so "ae" becomes "AE" whatever the device
        // language. brandName is sent unchanged.
        return api.callRewardsOffers(brandName, countryName.uppercase())
    }

    override fun getPotentialEarning(request: LoyaltyPotentialEarningRequest): ApiCall<BaseResponse<LoyaltyPotentialEarningResponse>> {
        return api.callGetPotentialEarningApi(request)
    }

    override fun getActualPotentialEarningBasedOnOrderId(orderId: String): ApiCall<BaseResponse<LoyaltyActualEarningResponse>> {
        return api.callGetEarningBasedOnOrderId(orderId)
    }

    override fun getRewardOfferRedemption(
        id: Int,
        verifyCode: String?
    ): ApiCall<BaseResponse<LoyaltyRewardRedemptionResponse>> {
        // A null verifyCode is still wrapped, so the service always receives a
        // RedemptionRequestModel body, holding a null code when none was given.
        return api.callRewardOfferRedemption(id, RedemptionRequestModel(verifyCode))
    }
}
