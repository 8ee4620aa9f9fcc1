/*
 * Declares the calls for loyalty configuration, banner content, offer details and transaction
 * details. Each returns an ApiCall that wraps a BaseResponse of the matching model. ConfigUseCase
 * is the shown caller: it uppercases the country name before the first three calls and enqueues
 * each returned ApiCall.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import app.core.common.shared.support.util.ApiCall

internal interface LoyaltyConfigRepositry {
    fun callPelroliaConfig(brandName: String, countryName: String): ApiCall<BaseResponse<LoyaltyConfigResponse>>
    fun callLoyaltyConfigBanner(
        brandName: String,
        countryName: String,
        type: String,
        page: String,
    ): ApiCall<BaseResponse<RewardBannerResponse>>
    fun getOfferDetailsData(
        brandName: String,
        countryName: String,
        type: String,
        page: String,
        id: Int,
        couponId: String,
    ): ApiCall<BaseResponse<SuperDeal>>

    fun getTransactionDetails(): ApiCall<BaseResponse<TransactionModel>>
}
