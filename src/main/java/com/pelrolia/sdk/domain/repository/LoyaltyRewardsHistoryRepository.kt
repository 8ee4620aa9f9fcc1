/*
 * Declares paged reward-history fetching and lookup of a single voucher by its string id. Unlike
 * most repositories here, this interface is public rather than internal.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import app.core.common.shared.support.util.ApiCall

interface LoyaltyRewardsHistoryRepository {
    fun getRewardsHistory(page: Int, PAGE_SIZE: Int): ApiCall<BaseResponse<LoyaltyRewardsHistoryResponse>>
    fun getVoucherDetails(voucherId: String): ApiCall<BaseResponse<Voucher>>
}
