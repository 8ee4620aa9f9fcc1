package com.sydevan.me.ui.home.menu.checkout

import com.sydevan.me.util.DialogUtils2

/** The used-up coupon dialog: reviewing goes back to the cart, dismissing keeps the checkout. */
class CouponDialogCallback(val fragment: CheckOutFragment) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        fragment.couponDialog = null
        fragment.listener.goBack()
    }

    override fun onNegativeBtnClick() {
        fragment.couponDialog = null
    }
}
