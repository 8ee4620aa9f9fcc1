package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.torlevex.api.model.CheckoutViewsModel

/** Shows the bill's amounts. */
class AmountObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.showAmountDetails(value as CheckoutViewsModel?)
    }
}
