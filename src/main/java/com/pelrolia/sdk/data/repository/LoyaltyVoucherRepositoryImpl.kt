/*
 * Implements LoyaltyVouchersRepositry with one parameterless call that returns the LoyaltyService
 * voucher-list ApiCall as is, passing no brand, country or paging arguments.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry
import app.core.common.shared.support.util.ApiCall

class LoyaltyVoucherRepositoryImpl(private val api: LoyaltyService): LoyaltyVouchersRepositry {

    override fun callLoyaltyVoucherList(): ApiCall<BaseResponse<LoyaltyVouchersResponse>> {
        return api.callVoucherList()
    }


}
