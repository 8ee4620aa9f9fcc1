package com.sydevan.me.ui.home.menu.progressive_coupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.sydevan.me.data.preference.PrefManager
import app.core.common.shared.support.util.ProgressiveCouponRepository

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

    /** Set by the factory of the deals screen. */
    lateinit var repository: ProgressiveCouponRepository

    /** The levels for the deals screen, fed by the repository. */
    val progressiveCouponLiveData = MediatorLiveData<ProgressiveCouponResponse>()

    /** The user's auth header; once it is known the levels for the cart amount are fetched. */
    val header = MutableLiveData(couponStore.getAuthToken())

    private var targetCouponId: String? = null

    fun setTargetProgressiveId(couponId: String?) {
        targetCouponId = couponId
    }

    private var couponSource: LiveData<*>? = null

    fun getProgressiveCoupon(cartPrice: Float) {
        couponSource?.let { progressiveCouponLiveData.removeSource(it) }
        val source = repository.getProgressiveCoupons(repository.getUserId() ?: "", cartPrice)
        couponSource = source
        progressiveCouponLiveData.addSource(source) {
            progressiveCouponLiveData.value = it
        }
    }

    /** A failed fetch of the levels, told once. */
    val failureEvent = MutableLiveData<com.torlevex.api.model.base.Event<com.torlevex.api.model.base.FailureResponse>>()
}
