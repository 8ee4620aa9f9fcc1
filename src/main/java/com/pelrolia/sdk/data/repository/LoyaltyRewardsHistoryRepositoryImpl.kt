/*
 * Implements LoyaltyRewardsHistoryRepository by forwarding paged history requests and
 * single-voucher lookups to LoyaltyService, returning the service's ApiCall unchanged.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository
import app.core.common.shared.support.util.ApiCall

class LoyaltyRewardsHistoryRepositoryImpl(private val api: LoyaltyService) : LoyaltyRewardsHistoryRepository {
    override fun getRewardsHistory(
        pageNumber: Int,
        pageSize: Int
    ): ApiCall<BaseResponse<LoyaltyRewardsHistoryResponse>> {
        // pageNumber and pageSize are passed through without validation, so any limits or
        // zero-based numbering come from the service.
        return api.callRewardsHistory(pageNumber, pageSize)
    }

    override fun getVoucherDetails(couponId: String): ApiCall<BaseResponse<Voucher>> {
        return api.callVoucherDetail(couponId)
    }
}
