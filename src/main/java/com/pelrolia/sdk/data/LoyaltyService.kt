/*
 * Declares the Retrofit endpoints of the loyalty backend for members, auth, config, rewards,
 * vouchers, earnings and transactions. NetworkManager turns it into an implementation, and its
 * OkHttp client adds the auth and context headers to each request and retries once a token is
 * refreshed. Every method returns an ApiCall, mostly around BaseResponse<T>, whose type parameter
 * tells Gson what to parse. Relative paths resolve under the configured base URL's path, while
 * paths with a leading slash resolve from its host root.
 */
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

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Body
import retrofit2.http.Path
import app.core.common.shared.support.util.ApiCall
import retrofit2.http.Url
import retrofit2.http.POST
import retrofit2.http.PUT

interface LoyaltyService {
    /**
     * The leading slash makes Retrofit drop any path segment of the base URL for this call. The
     * PUT member update and the order lookup below do the same.
     */
    @POST("/member-service/v1/add-number")
    fun callAddNumberApi(@Body request: LoyaltyAddNumberRequest): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>

    @POST("auth-service/v1/auth")
    fun callAuthApi(@Body request: AuthRequestModel?): ApiCall<BaseResponse<AuthResponseModel>>

    @GET("account-service/v2/account/config")
    fun callPelroliaConfig(
        @Query("brand") brand: String?,
        @Query("country") country: String?
    ): ApiCall<BaseResponse<LoyaltyConfigResponse>>

    @GET("member-service/v1/member")
    fun callMemberDetailsApi(): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>

    /**
     * Retrofit URL-encodes the id into the {id} segment. The redeem call below builds its path the
     * same way.
     */
    @GET("reward-service/v1/reward/{id}")
    fun callRewardOfferDetails(@Path("id") id: Int): ApiCall<BaseResponse<Reward>>

    @POST("reward-service/v1/reward/{id}/redeem")
    fun callRewardOfferRedemption(
        @Path("id") id: Int,
        @Body request: RedemptionRequestModel?
    ): ApiCall<BaseResponse<LoyaltyRewardRedemptionResponse>>

    /**
     * The history is paged: page picks the slice and perPage sets its size.
     */
    @GET("member-service/v1/member/reward-history")
    fun callRewardsHistory(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): ApiCall<BaseResponse<LoyaltyRewardsHistoryResponse>>

    @GET("reward-service/v3/rewards")
    fun callRewardsOffers(
        @Query("brand") brand: String?,
        @Query("country") country: String?
    ): ApiCall<BaseResponse<LoyaltyRewardsData>>

    @PUT("/member-service/v1/member")
    fun callUpdateUserProfile(@Body request: LoyaltyUpdateProfileRequestModel?): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>

    /**
     * couponId is a String and is URL-encoded into the path segment.
     */
    @GET("reward-service/v1/voucher/{couponId}")
    fun callVoucherDetail(@Path("couponId") couponId: String): ApiCall<BaseResponse<Voucher>>

    @GET("reward-service/v1/vouchers")
    fun callVoucherList(): ApiCall<BaseResponse<LoyaltyVouchersResponse>>

    @POST("reward-service/v1/rule/get-potential-earning")
    fun callGetPotentialEarningApi(@Body request: LoyaltyPotentialEarningRequest?): ApiCall<BaseResponse<LoyaltyPotentialEarningResponse>>

    /**
     * This call sends no body. Its path contains "refresh", so the header interceptor sends the
     * refresh token as the bearer. AccessTokenAuthenticator then reads the new tokens from the
     * response headers, which is why the body type is Void.
     */
    @POST("auth-service/v1/auth/refresh")
    fun refreshToken(): ApiCall<BaseResponse<Void>>

    @POST("member-service/v1/member/register")
    fun registerMember(@Body request: LoyaltyMemberRegisterRequestModel?): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>

    @GET
    fun callLottie(@Url url: String?): ApiCall<JsonObject>

    @POST("member-service/v1/loyaltyBrands")
    fun getAmrExtraPoints(@Body request: ExtraPointsModel?): ApiCall<BaseResponse<ExtraPointsModelResponse>>

    /**
     * type and page choose which config section is returned. Any of them left null is dropped from
     * the query.
     */
    @GET("account-service/v2/account/config")
    fun getRewardBanner(
        @Query("brand") brand: String?,
        @Query("country") country: String?,
        @Query("type") type: String?,
        @Query("page") page: String?
    ): ApiCall<BaseResponse<RewardBannerResponse>>

    @GET("account-service/v2/account/config")
    fun getOfferDetails(
        @Query("brand") brand: String?,
        @Query("country") country: String?,
        @Query("type") type: String?,
        @Query("page") page: String?,
        @Query("campaignId") campaignId: Int
    ): ApiCall<BaseResponse<SuperDeal>>

    /**
     * This is getOfferDetails plus couponCode. A null couponCode is omitted, which makes the
     * request the same as getOfferDetails.
     */
    @GET("account-service/v2/account/config")
    fun getOfferDetailsWithCoupon(
        @Query("brand") brand: String?,
        @Query("country") country: String?,
        @Query("type") type: String?,
        @Query("page") page: String?,
        @Query("campaignId") campaignId: Int,
        @Query("couponCode") couponCode: String?
    ): ApiCall<BaseResponse<SuperDeal>>

    /**
     * Takes no parameters, so the member is identified only by the headers the interceptor adds.
     */
    @GET("transaction-service/v1/transaction/count")
    fun getTransactionDetails(): ApiCall<BaseResponse<TransactionModel>>

    @GET("/transaction-service/v1/order/{orderId}")
    fun callGetEarningBasedOnOrderId(@Path("orderId") orderId: String?): ApiCall<BaseResponse<LoyaltyActualEarningResponse>>
}
