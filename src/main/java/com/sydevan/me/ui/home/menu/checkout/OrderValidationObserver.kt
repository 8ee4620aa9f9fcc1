package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer

/** An order that can't be placed now goes for later: the later option is chosen, then "order now" is turned off. */
class OrderValidationObserver(val fragment: CheckOutFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value && !fragment.rbFuture.isChecked) {
            // chosen first, so turning "now" off leaves an option chosen (else the pair checks "now" again and validates again)
            fragment.rbFuture.isChecked = true
            fragment.disableOrderNow()
        }
    }
}
