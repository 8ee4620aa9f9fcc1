package com.solmeno.domain.use_case.login

import androidx.lifecycle.MutableLiveData
import com.solmeno.common.base_response.Result
import com.solmeno.common.preference.SolmeNoPrefManager
import com.solmeno.data.remote.NetworkCallback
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
import com.solmeno.domain.repository.SolmeNoLoginFlowRepository

/**
 * The data calls post their payload, or null on failure; the login, OTP and delete calls post the
 * whole Result into the holder they are given.
 */
class LoginUseCase(private val repo: SolmeNoLoginFlowRepository) {

    private fun <T> dataOf(liveData: MutableLiveData<T?>) = object : NetworkCallback<T>() {
        override fun onResponse(result: Result<T>) {
            liveData.postValue(result.data)
        }
    }

    private fun <T> resultInto(liveData: MutableLiveData<Result<T>>) = object : NetworkCallback<T>() {
        override fun onResponse(result: Result<T>) {
            liveData.postValue(result)
        }
    }

    fun getconfigDataApi(): MutableLiveData<ConfigResponse?> {
        val liveData = MutableLiveData<ConfigResponse?>()
        repo.configDataApi().enqueue(dataOf(liveData))
        return liveData
    }

    fun callVerifyRedirectionApi(): MutableLiveData<LoyaltyRedirectionModel?> {
        val liveData = MutableLiveData<LoyaltyRedirectionModel?>()
        repo.callVerifyRedirectionApi().enqueue(dataOf(liveData))
        return liveData
    }

    fun getSSOInfo(): MutableLiveData<SSOInfoResponse?> {
        val liveData = MutableLiveData<SSOInfoResponse?>()
        repo.getSSOInfo().enqueue(dataOf(liveData))
        return liveData
    }

    fun getClientIdApi(): MutableLiveData<ClientAuthResponse?> {
        val liveData = MutableLiveData<ClientAuthResponse?>()
        repo.clientIdApi().enqueue(object : NetworkCallback<ClientAuthResponse>() {
            override fun onResponse(result: Result<ClientAuthResponse>) {
                if (result.isSuccessful) SolmeNoPrefManager.Instance.loyaltyPrefManager.saveClientId(result.data?.clientId)
                liveData.postValue(result.data)
            }
        })
        return liveData
    }

    fun callAuthApi(loginRequest: LoginRequest, liveData: MutableLiveData<Result<LoginResponse>>) {
        repo.callAuthApi(loginRequest).enqueue(resultInto(liveData))
    }

    fun otpValidate(otpValidationRequest: OTPValidationRequest, liveData: MutableLiveData<Result<OtpResponse>>) {
        repo.otpValidate(otpValidationRequest).enqueue(resultInto(liveData))
    }

    fun deleteAmrAccount(deleteRequest: DeleteRequest, liveData: MutableLiveData<Result<DeleteResponse>>): MutableLiveData<Result<DeleteResponse>> {
        repo.amrdeleteApi(deleteRequest).enqueue(resultInto(liveData))
        return liveData
    }
}
