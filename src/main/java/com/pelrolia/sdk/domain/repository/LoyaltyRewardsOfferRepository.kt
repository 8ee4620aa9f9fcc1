/*
 * Declares the reward-offer calls: listing offers for a brand and country, fetching one reward by
 * its integer id, estimating potential earning from a request model, getting the actual earning
 * tied to an order id, and redeeming a reward. Each returns an ApiCall over a BaseResponse of its
 * own model type.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import app.core.common.shared.support.util.ApiCall

internal interface LoyaltyRewardsOfferRepository {
    fun getRewardsOffer(brandName: String, countryName: String): ApiCall<BaseResponse<LoyaltyRewardsData>>
    fun getRewardDetails(rewardId: Int): ApiCall<BaseResponse<Reward>>
    fun getPotentialEarning(loyaltyPotentialEarningRequest: LoyaltyPotentialEarningRequest): ApiCall<BaseResponse<LoyaltyPotentialEarningResponse>>
    fun getActualPotentialEarningBasedOnOrderId(orderId:String): ApiCall<BaseResponse<LoyaltyActualEarningResponse>>
    /**
     * couponId is nullable, so a redemption can be requested without a coupon.
     */
    fun getRewardOfferRedemption(rewardId: Int, couponId: String?): ApiCall<BaseResponse<LoyaltyRewardRedemptionResponse>>
}
