/*
 * Fetches the voucher list through the repository asynchronously and exposes it as LiveData; the
 * returned LiveData stays empty until the enqueued call succeeds, and failures are instead posted
 * as an Event to the failure LiveData supplied by the caller.
 */
package com.pelrolia.sdk.domain.use_case.voucher

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry
import androidx.lifecycle.MutableLiveData

class VoucherUseCase(private val repo: LoyaltyVouchersRepositry) {
    fun callLoyaltyVoucherList(pelroliaFailureResponseLiveData: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<LoyaltyVouchersResponse> {
        val networkCall = repo.callLoyaltyVoucherList()
        val voucherListLiveData = MutableLiveData<LoyaltyVouchersResponse>()
        networkCall.enqueue(object :
            NetworkCallback<LoyaltyVouchersResponse>() {
            override fun onResponse(result: Result<LoyaltyVouchersResponse>) {
                if (result.isSuccessful) {
                    // Unlike the failure path, the data is stored without an Event wrapper and
                    // through setValue, so this callback must run on the main thread.
                    voucherListLiveData.value = result.getData()
                } else {
                    pelroliaFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return voucherListLiveData
    }
}
