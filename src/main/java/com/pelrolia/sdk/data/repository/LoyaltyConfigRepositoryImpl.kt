/*
 * Implements LoyaltyConfigRepositry by forwarding each request to the injected LoyaltyService and
 * returning the service's ApiCall as is. getOfferDetailsData is the only method with logic of its
 * own: it picks between two service endpoints depending on whether a coupon code was given.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.repository.LoyaltyConfigRepositry
import app.core.common.shared.support.util.ApiCall

class LoyaltyConfigRepositoryImpl(private val api: LoyaltyService) : LoyaltyConfigRepositry {
    override fun callLoyaltyConfigBanner(
        brandName: String,
        countryName: String,
        type: String,
        page: String
    ): ApiCall<BaseResponse<RewardBannerResponse>> {
        return api.getRewardBanner(brandName, countryName, type, page)
    }

    override fun callPelroliaConfig(brandName: String, countryName: String): ApiCall<BaseResponse<LoyaltyConfigResponse>> {
       return api.callPelroliaConfig(brandName, countryName)

    }

    /**
     * An empty couponCode routes to getOfferDetails, which takes no coupon argument. Any other
     * value, such as "SAVE10", goes to getOfferDetailsWithCoupon. A string of spaces is not empty,
     * so it also takes the coupon path.
     */
    override fun getOfferDetailsData(brandName: String, countryName: String, type: String, page: String,id:Int,couponCode:String): ApiCall<BaseResponse<SuperDeal>> {
        return if (couponCode.isEmpty())api.getOfferDetails(brandName, countryName, type, page,id)
        else api.getOfferDetailsWithCoupon(brandName, countryName, type, page,id,couponCode)
    }

    override fun getTransactionDetails(): ApiCall<BaseResponse<TransactionModel>> {
        return api.getTransactionDetails()

    }

}
