package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.torlevex.api.model.checkoutapi.PaymentOption

/** Keeps the payment methods the backend offers for the cart and picks the default one. */
class PaymentObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.hideProgressDialog()
        val option = value as PaymentOption? ?: return
        fragment.paymentOption = option
        fragment.paymentMethods = option.availableMethods
        fragment.selectDefaultPaymentMethod()
    }
}
