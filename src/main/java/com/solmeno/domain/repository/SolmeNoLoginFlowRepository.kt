package com.solmeno.domain.repository

import app.core.common.shared.support.util.ApiCall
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

interface SolmeNoLoginFlowRepository {
    fun clientIdApi(): ApiCall<BaseResponse<ClientAuthResponse>>
    fun configDataApi(): ApiCall<BaseResponse<ConfigResponse>>
    fun callAuthApi(loginRequest: LoginRequest): ApiCall<BaseResponse<LoginResponse>>
    fun otpValidate(otpValidationRequest: OTPValidationRequest): ApiCall<BaseResponse<OtpResponse>>
    fun amrdeleteApi(deleteRequest: DeleteRequest): ApiCall<BaseResponse<DeleteResponse>>
    fun getSSOInfo(): ApiCall<BaseResponse<SSOInfoResponse>>
    fun getAmrTermsAndConditionsPageUrl(url: String): ApiCall<BaseResponse<AmrStaticPageDataResponse>>
    fun callVerifyRedirectionApi(): ApiCall<BaseResponse<LoyaltyRedirectionModel>>
}
