/*
 * Declares one parameterless call fetching the voucher list, wrapped in a BaseResponse inside an
 * ApiCall.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse
import app.core.common.shared.support.util.ApiCall

interface LoyaltyVouchersRepositry {

    fun callLoyaltyVoucherList(): ApiCall<BaseResponse<LoyaltyVouchersResponse>>

}
