package com.pelrolia.sdk.data

import com.google.gson.JsonObject
import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel
import com.pelrolia.sdk.domain.model.member.response.member.ExtraPointsModelResponse
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse

import app.core.common.shared.support.util.al2
import app.core.common.shared.support.util.bv4
import app.core.common.shared.support.util.f30
import app.core.common.shared.support.util.ik4
import app.core.common.shared.support.util.kf0
import app.core.common.shared.support.util.rb6
import app.core.common.shared.support.util.ui4
import app.core.common.shared.support.util.xi4

/**
 * Each method only builds a kf0 call and sends nothing by itself; the caller picks when to run it
 * (AccessTokenAuthenticator runs refreshToken synchronously). Payloads sit inside BaseResponse and
 * are nullable at both levels, so callers must handle a null body and null data.
 */
internal interface LoyaltyService {
    /**
     * The leading "/" is kept as written. Under standard URL resolution a path starting with "/"
     * replaces any path part of the base URL, while unprefixed paths are appended to it.
     */
    @ui4("/member-service/v1/add-number")
    fun callAddNumberApi(@f30 request: LoyaltyAddNumberRequest): kf0<BaseResponse<LoyaltyMemberDetailModel?>?>

    /**
     * The request may be null and is passed through unchecked.
     */
    @ui4("auth-service/v1/auth")
    fun callAuthApi(@f30 request: AuthRequestModel?): kf0<BaseResponse<AuthResponseModel?>?>

    /**
     * The same path is also used by getRewardBanner, getOfferDetails and
     * getOfferDetailsWithCoupon. They differ only in the query values sent and the model the body
     * is parsed into, so a change to this endpoint affects all four.
     */
    @al2("account-service/v2/account/config")
    fun callPelroliaConfig(
        @bv4("brand") brand: String?,
        @bv4("country") country: String?
    ): kf0<BaseResponse<LoyaltyConfigResponse?>?>

    @al2("member-service/v1/member")
    fun callMemberDetailsApi(): kf0<BaseResponse<LoyaltyMemberDetailModel?>?>

    /**
     * The reward id is an Int, while voucher ids in callVoucherDetail are Strings.
     */
    @al2("reward-service/v1/reward/{id}")
    fun callRewardOfferDetails(@ik4("id") id: Int): kf0<BaseResponse<Reward?>?>

    @ui4("reward-service/v1/reward/{id}/redeem")
    fun callRewardOfferRedemption(
        @ik4("id") id: Int,
        @f30 request: RedemptionRequestModel?
    ): kf0<BaseResponse<LoyaltyRewardRedemptionResponse?>?>

    /**
     * page and perPage are sent as given, with no range check here.
     */
    @al2("member-service/v1/member/reward-history")
    fun callRewardsHistory(
        @bv4("page") page: Int,
        @bv4("perPage") perPage: Int
    ): kf0<BaseResponse<LoyaltyRewardsHistoryResponse?>?>

    @al2("reward-service/v3/rewards")
    fun callRewardsOffers(
        @bv4("brand") brand: String?,
        @bv4("country") country: String?
    ): kf0<BaseResponse<LoyaltyRewardsData?>?>

    /**
     * Same path as callMemberDetailsApi but with a different annotation, and with a leading "/".
     */
    @xi4("/member-service/v1/member")
    fun callUpdateUserProfile(@f30 request: LoyaltyUpdateProfileRequestModel?): kf0<BaseResponse<LoyaltyMemberDetailModel?>?>

    @al2("reward-service/v1/voucher/{couponId}")
    fun callVoucherDetail(@ik4("couponId") couponId: String): kf0<BaseResponse<Voucher?>?>

    @al2("reward-service/v1/vouchers")
    fun callVoucherList(): kf0<BaseResponse<LoyaltyVouchersResponse?>?>

    @ui4("reward-service/v1/rule/get-potential-earning")
    fun callGetPotentialEarningApi(@f30 request: LoyaltyPotentialEarningRequest?): kf0<BaseResponse<LoyaltyPotentialEarningResponse?>?>

    /**
     * Takes no arguments. The header interceptor in NetworkManager sends the stored refresh token
     * as the bearer for any path containing "refresh". The body is Void because new tokens are
     * read from response headers.
     */
    @ui4("auth-service/v1/auth/refresh")
    fun refreshToken(): kf0<BaseResponse<Void?>?>

    @ui4("member-service/v1/member/register")
    fun registerMember(@f30 request: LoyaltyMemberRegisterRequestModel?): kf0<BaseResponse<LoyaltyMemberDetailModel?>?>

    /**
     * No fixed path: the address comes from the url argument. The result is raw JSON, not wrapped
     * in BaseResponse.
     */
    @al2
    fun callLottie(@rb6 url: String?): kf0<JsonObject?>?

    @ui4("member-service/v1/loyaltyBrands")
    fun getAmrExtraPoints(@f30 request: ExtraPointsModel?): kf0<BaseResponse<ExtraPointsModelResponse?>?>?

    @al2("account-service/v2/account/config")
    fun getRewardBanner(
        @bv4("brand") brand: String?,
        @bv4("country") country: String?,
        @bv4("type") type: String?,
        @bv4("page") page: String?
    ): kf0<BaseResponse<RewardBannerResponse?>?>?

    @al2("account-service/v2/account/config")
    fun getOfferDetails(
        @bv4("brand") brand: String?,
        @bv4("country") country: String?,
        @bv4("type") type: String?,
        @bv4("page") page: String?,
        @bv4("campaignId") campaignId: Int
    ): kf0<BaseResponse<SuperDeal?>?>?

    @al2("account-service/v2/account/config")
    fun getOfferDetailsWithCoupon(
        @bv4("brand") brand: String?,
        @bv4("country") country: String?,
        @bv4("type") type: String?,
        @bv4("page") page: String?,
        @bv4("campaignId") campaignId: Int,
        @bv4("couponCode") couponCode: String?
    ): kf0<BaseResponse<SuperDeal?>?>?

    @al2("transaction-service/v1/transaction/count")
    fun getTransactionDetails(): kf0<BaseResponse<TransactionModel?>?>?

    @al2("/transaction-service/v1/order/{orderId}")
    fun callGetEarningBasedOnOrderId(@ik4("orderId") orderId: String?): kf0<BaseResponse<LoyaltyActualEarningResponse?>?>
}
