/*
 * Turns repository calls for the rewards history page and a single voucher into LiveData results.
 * Each method builds a fresh LiveData, enqueues the repository's network call with a callback and
 * returns at once, so the returned LiveData is empty until the response arrives. Successes land in
 * that per-call LiveData wrapped in an Event, while failures go to the caller-supplied failure
 * LiveData, which may be shared across calls.
 */
package com.pelrolia.sdk.domain.use_case.rewards_history

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository
import androidx.lifecycle.MutableLiveData

class RewardsHistoryUseCase(private val repo: LoyaltyRewardsHistoryRepository
) {
    /**
     * pageNumber and page_size pass unchanged to the repository as page and PAGE_SIZE; every call
     * makes a new LiveData, so observers of an earlier page do not receive this one.
     */
    fun getRewardsHistory(
        pageNumber: Int,page_size:Int,
        loyaltyFailureResponseLiveData: MutableLiveData<Event<PelroliaFailureResponse>>
    ): MutableLiveData<Event<LoyaltyRewardsHistoryResponse?>?>? {
        val loyaltyRewardsHistoryLiveData =
            MutableLiveData<Event<LoyaltyRewardsHistoryResponse?>?>()
        val networkCall = repo.getRewardsHistory(page = pageNumber,PAGE_SIZE = page_size)
        networkCall.enqueue(object : NetworkCallback<LoyaltyRewardsHistoryResponse>() {
            override fun onResponse(result: Result<LoyaltyRewardsHistoryResponse>) {
                if (result.isSuccessful) {
                    // Success uses setValue, which must run on the main thread, whereas failure
                    // uses postValue, which may run on any thread and is delivered later on the
                    // main thread.
                    loyaltyRewardsHistoryLiveData.setValue(Event(result.getData()))
                } else {
                    loyaltyFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return loyaltyRewardsHistoryLiveData
    }

    fun getVoucherDetails(couponId: String,
                          loyaltyFailureResponseLiveData: MutableLiveData<Event<PelroliaFailureResponse>>
    ): MutableLiveData<Event<Voucher>?> {
        val voucherDetailsLiveData =
            MutableLiveData<Event<Voucher>?>()
        val networkCall = repo.getVoucherDetails(couponId)
        networkCall.enqueue(object : NetworkCallback<Voucher>() {
            override fun onResponse(result: Result<Voucher>) {
                if (result.isSuccessful) {
                    voucherDetailsLiveData.setValue(Event(result.getData()))
                } else {
                    loyaltyFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return voucherDetailsLiveData
    }

}
