package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.torlevex.api.model.cartModel.CartValidationResModel

/** Shows why the coupon of a validated cart could not be applied. */
class CouponObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value != null) fragment.showCouponErrorDialog(value as CartValidationResModel)
    }
}
