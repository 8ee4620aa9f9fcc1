/*
 * A view model that forwards login calls to LoginUseCase. The four getters with no parameters
 * return the use case's own LiveData. The methods that take a request create a new MutableLiveData
 * on each call and hand it to the use case to receive a Result.
 */
package com.solmeno.presentation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solmeno.common.base_response.Result
import com.solmeno.domain.model.request.DeleteRequest
import com.solmeno.domain.model.request.LoginRequest
import com.solmeno.domain.model.request.OTPValidationRequest
import com.solmeno.domain.model.response.ClientAuthResponse
import com.solmeno.domain.model.response.ConfigResponse
import com.solmeno.domain.model.response.DeleteResponse
import com.solmeno.domain.model.response.LoginResponse
import com.solmeno.domain.model.response.LoyaltyRedirectionModel
import com.solmeno.domain.model.response.OtpResponse
import com.solmeno.domain.model.response.SSOInfoResponse
import com.solmeno.domain.use_case.login.LoginUseCase

open class SolmeNoLoginViewModel(private val loginUseCase: LoginUseCase): ViewModel() {
    /**
     * The returned instance comes from LoginUseCase, so whether repeated calls share one LiveData
     * depends on that class.
     */
    fun getconfigDataApi(): MutableLiveData<ConfigResponse?> {
        return loginUseCase.getconfigDataApi()
    }

    fun callVerifyRedirectionApi(): MutableLiveData<LoyaltyRedirectionModel?> {
        return loginUseCase.callVerifyRedirectionApi()
    }

    fun getSSoInfo(): MutableLiveData<SSOInfoResponse?> {
        return loginUseCase.getSSOInfo()
    }

    fun getClientIdApi(): MutableLiveData<ClientAuthResponse?>{
        return loginUseCase.getClientIdApi()
    }

    fun callLoginAPi(loginRequest: LoginRequest): MutableLiveData<Result<LoginResponse>> {
        val liveData = MutableLiveData<Result<LoginResponse>>()
        // The use case's return value is ignored; the local liveData is returned, so each call
        // gets its own observable.
        loginUseCase.callAuthApi(loginRequest,liveData)
        return liveData
    }

    fun otpValidate(otpValidationRequest: OTPValidationRequest): MutableLiveData<Result<OtpResponse>> {
        val liveData = MutableLiveData<Result<OtpResponse>>()
        loginUseCase.otpValidate(otpValidationRequest, liveData)
        return liveData
    }

    fun deleteAmrAccountApi(deleteRequest: DeleteRequest): MutableLiveData<Result<DeleteResponse>> {
        val liveData = MutableLiveData<Result<DeleteResponse>>()
        // Unlike callLoginAPi and otpValidate, this returns the use case's return value, not the
        // local liveData.
        return loginUseCase.deleteAmrAccount(deleteRequest,liveData)
    }


}
