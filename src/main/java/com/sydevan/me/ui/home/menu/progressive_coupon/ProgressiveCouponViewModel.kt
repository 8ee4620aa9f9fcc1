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

    /** The level the validated cart's deal names becomes the picked one. */
    fun selectCoupon(couponId: String?) {
        selectedCouponId = couponId
        couponSelected.value = true
    }

    /** The level with this coupon id is (un)selected and marked valid or not; clearOthers unselects the other levels. */
    fun updateCouponState(couponId: String?, selected: Boolean, clearOthers: Boolean, validOffer: Boolean) {
        progressiveCouponResponse?.promoList?.forEach { coupon ->
            if (coupon.couponId == couponId) {
                coupon.isSelected = selected
                coupon.isValidOffer = validOffer
            } else if (clearOthers) {
                coupon.isSelected = false
            }
        }
    }
}
