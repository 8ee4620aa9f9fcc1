/*
 * Creates a new LiveData for each request and passes it, with the page name, to the use case. It
 * returns whatever LiveData the use case returns, and the caller observes that.
 */
package com.solmeno.presentation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solmeno.common.base_response.Result
import com.solmeno.domain.model.response.AmrStaticPageDataResponse
import com.solmeno.domain.use_case.login.AmrTermsAndConditionUseCase

open class AmrTermsAndConditionViewModel(private val amrTermsAndConditionUseCase: AmrTermsAndConditionUseCase) :
    ViewModel() {
    fun amrTermsAndConditionApi(
        pageName: String?
    ) : MutableLiveData<Result<AmrStaticPageDataResponse>> {
        val liveData = MutableLiveData<Result<AmrStaticPageDataResponse>>()
        return amrTermsAndConditionUseCase.callAmrTermsAndConditionApi(
            pageName, liveData)
    }
}
