package com.solmeno.domain.use_case.login

import androidx.lifecycle.MutableLiveData
import com.solmeno.common.base_response.Result
import com.solmeno.data.remote.NetworkCallback
import com.solmeno.domain.model.response.AmrStaticPageDataResponse
import com.solmeno.domain.repository.SolmeNoLoginFlowRepository

class AmrTermsAndConditionUseCase(private val repo: SolmeNoLoginFlowRepository) {
    fun callAmrTermsAndConditionApi(
        pageName: String?,
        liveData: MutableLiveData<Result<AmrStaticPageDataResponse>>
    ): MutableLiveData<Result<AmrStaticPageDataResponse>> {
        repo.getAmrTermsAndConditionsPageUrl(pageName.orEmpty())
            .enqueue(object : NetworkCallback<AmrStaticPageDataResponse>() {
                override fun onResponse(result: Result<AmrStaticPageDataResponse>) {
                    liveData.postValue(result)
                }
            })
        return liveData
    }
}
