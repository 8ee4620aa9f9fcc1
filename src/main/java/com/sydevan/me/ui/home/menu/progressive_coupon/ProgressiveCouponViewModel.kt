package com.sydevan.me.ui.home.menu.progressive_coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.data.preference.PrefManager

/**
 * Progressive coupon state shared by the cart and the deals screens: the levels last received,
 * the level the user picked and the saved progressive coupon code.
 */
class ProgressiveCouponViewModel : ViewModel() {

    val couponStore: PrefManager = PrefManager.getInstance()

    @JvmField
    var progressiveCouponResponse: ProgressiveCouponResponse? = null

    val couponSelected = MutableLiveData<Boolean>()

    private var selectedCouponId: String? = null

    fun getSelectedCouponId(): String? = selectedCouponId

    fun setSelectedProgressiveId(couponId: String?) {
        selectedCouponId = couponId
    }
}
