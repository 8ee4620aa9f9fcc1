package com.solmeno

import com.solmeno.common.base_response.BaseResponse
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
import app.core.common.shared.support.util.EncodedParam
import vendor.bundled.libs.core.shared.common.GetEndpoint
import vendor.bundled.libs.core.shared.common.PostEndpoint
import vendor.bundled.libs.core.shared.common.RequestPayload

/**
 * Each call returns a BaseResponse envelope around its typed payload. Paths are written out per
 * call, and some begin with a slash while others do not.
 */
interface SolmeNoServices {

    @GetEndpoint("auth-service/v1/auth/clientId")
    fun getClientID(): ApiCall<BaseResponse<ClientAuthResponse>>

    @GetEndpoint("user-service/v1/sso-info")
    fun getSSOInfo(): ApiCall<BaseResponse<SSOInfoResponse>>

    @GetEndpoint("/user-service/v1/config")
    fun configDataApi(): ApiCall<BaseResponse<ConfigResponse>>

    /**
     * The type argument is sent as the "type" parameter and picks which static page content comes
     * back.
     */
    @GetEndpoint("user-service/content")
    fun getAmrTermsAndConditionsPageUrl(
        @EncodedParam("type") type: String,
    ): ApiCall<BaseResponse<AmrStaticPageDataResponse>>

    /**
     * This path must match LoyaltyConstant.API_URL.LOGIN_API_URL exactly.
     */
    @PostEndpoint("user-service/v1/user/login")
    fun callAuthApi(@RequestPayload loginRequest: LoginRequest): ApiCall<BaseResponse<LoginResponse>>

    /**
     * This path, including its leading slash, must match
     * LoyaltyConstant.API_URL.VERIFY_OTP_API_URL exactly.
     */
    @PostEndpoint("/user-service/v1/user/verifyOtp")
    fun otpValidate(@RequestPayload otpValidationRequest: OTPValidationRequest): ApiCall<BaseResponse<OtpResponse>>

    /**
     * Takes no payload and returns an envelope with no data (Void), so callers can only inspect
     * the status.
     */
    @PostEndpoint("auth-service/v1/auth/refresh")
    fun refreshToken(): ApiCall<BaseResponse<Void>>

    @GetEndpoint("auth-service/v1/verifyRedirection")
    fun callVerifyRedirectionApi(): ApiCall<BaseResponse<LoyaltyRedirectionModel>>

    @PostEndpoint("user-service/v1/amr-delete")
    fun deleteApi(@RequestPayload body: DeleteRequest): ApiCall<BaseResponse<DeleteResponse>>

}
