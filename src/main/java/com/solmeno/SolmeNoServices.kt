/*
 * Declares the Retrofit endpoints for the client id, SSO info, configuration, content pages, login
 * with OTP verification, token refresh, the redirection check and deletion. Each method returns an
 * ApiCall that wraps a BaseResponse of its response model. Paths resolve against the Retrofit base
 * URL, so callers pick an endpoint by method and never build URLs themselves.
 */
package com.solmeno

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.solmeno.domain.model.request.DeleteRequest
import com.solmeno.domain.model.request.LoginRequest
import com.solmeno.domain.model.request.OTPValidationRequest
import com.solmeno.domain.model.response.AmrStaticPageDataResponse
import com.solmeno.domain.model.response.ClientAuthResponse
import com.solmeno.domain.model.response.ConfigResponse
import com.solmeno.domain.model.response.DeleteResponse
import com.solmeno.domain.model.response.LoginResponse
import com.solmeno.domain.model.response.LoyaltyRedirectionModel
import com.solmeno.domain.model.response.OtpResponse
import com.solmeno.domain.model.response.SSOInfoResponse

import app.core.common.shared.support.util.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SolmeNoServices {

    @GET("auth-service/v1/auth/clientId")
    fun getClientID(): ApiCall<BaseResponse<ClientAuthResponse>>

    @GET("user-service/v1/sso-info")
    fun getSSOInfo(): ApiCall<BaseResponse<SSOInfoResponse>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped, unlike the endpoints written without one.
     */
    @GET("/user-service/v1/config")
    fun configDataApi(): ApiCall<BaseResponse<ConfigResponse>>

    /**
     * The type argument is sent as a query parameter; for example type=x requests
     * user-service/content?type=x.
     */
    @GET("user-service/content")
    fun getAmrTermsAndConditionsPageUrl(
        @Query("type") type: String,
    ): ApiCall<BaseResponse<AmrStaticPageDataResponse>>

    @POST("user-service/v1/user/login")
    fun callAuthApi(@Body loginRequest: LoginRequest): ApiCall<BaseResponse<LoginResponse>>

    @POST("/user-service/v1/user/verifyOtp")
    fun otpValidate(@Body otpValidationRequest: OTPValidationRequest): ApiCall<BaseResponse<OtpResponse>>

    /**
     * Sends no body, and the Void type means the BaseResponse carries no typed data.
     */
    @POST("auth-service/v1/auth/refresh")
    fun refreshToken(): ApiCall<BaseResponse<Void>>

    @GET("auth-service/v1/verifyRedirection")
    fun callVerifyRedirectionApi(): ApiCall<BaseResponse<LoyaltyRedirectionModel>>

    @POST("user-service/v1/amr-delete")
    fun deleteApi(@Body body: DeleteRequest): ApiCall<BaseResponse<DeleteResponse>>

}
