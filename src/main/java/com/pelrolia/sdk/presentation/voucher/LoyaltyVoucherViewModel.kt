/*
 * Exposes the loyalty voucher list request to the screen by delegating straight to VoucherUseCase;
 * this view model keeps no state of its own.
 */
package com.pelrolia.sdk.presentation.voucher

import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse
import com.pelrolia.sdk.domain.use_case.voucher.VoucherUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel

internal open class LoyaltyVoucherViewModel(private val useCase: VoucherUseCase) : LoyaltyBaseViewModel() {

    /**
     * Failures go to the inherited pelroliaFailureResponseLiveData.
     */
    fun callVoucherList() = useCase.callLoyaltyVoucherList(pelroliaFailureResponseLiveData)
}
