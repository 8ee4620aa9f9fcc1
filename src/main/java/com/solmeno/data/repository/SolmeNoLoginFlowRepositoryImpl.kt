/*
 * Implements the login-flow repository by handing each call, with its argument unchanged, to the
 * injected SolmeNoServices and returning the ApiCall it gives back. No request is built, altered
 * or cached here, and nothing inspects or handles the result, so any error handling and call order
 * rest with the caller and the services.
 */
package com.solmeno.data.repository

import app.core.common.shared.support.util.ApiCall
import com.solmeno.SolmeNoServices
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
import com.solmeno.domain.repository.SolmeNoLoginFlowRepository

/**
 * The services instance comes in through the constructor and is the only state the class holds.
 */
class SolmeNoLoginFlowRepositoryImpl constructor(
    private val api: SolmeNoServices
) : SolmeNoLoginFlowRepository {
    override fun clientIdApi(): ApiCall<BaseResponse<ClientAuthResponse>> {
        return api.getClientID()
    }

    override fun configDataApi(): ApiCall<BaseResponse<ConfigResponse>> {
        return api.configDataApi()
    }

    override fun callAuthApi(loginRequest: LoginRequest): ApiCall<BaseResponse<LoginResponse>> {
        return api.callAuthApi(loginRequest)
    }

    override fun otpValidate(otpValidationRequest: OTPValidationRequest): ApiCall<BaseResponse<OtpResponse>> {
        return api.otpValidate(otpValidationRequest)
    }

    /**
     * The names differ: amrdeleteApi forwards the same DeleteRequest to the service's deleteApi.
     */
    override fun amrdeleteApi(deleteRequest: DeleteRequest): ApiCall<BaseResponse<DeleteResponse>> {
        return api.deleteApi(deleteRequest)
    }

    override fun getSSOInfo(): ApiCall<BaseResponse<SSOInfoResponse>> {
        return api.getSSOInfo()
    }

    /**
     * The url is passed through unchecked, so an empty or malformed value reaches the service as
     * is.
     */
    override fun getAmrTermsAndConditionsPageUrl(url: String): ApiCall<BaseResponse<AmrStaticPageDataResponse>>{
        return api.getAmrTermsAndConditionsPageUrl(url)
    }

    override fun callVerifyRedirectionApi(): ApiCall<BaseResponse<LoyaltyRedirectionModel>> {
        return api.callVerifyRedirectionApi()
    }
}
