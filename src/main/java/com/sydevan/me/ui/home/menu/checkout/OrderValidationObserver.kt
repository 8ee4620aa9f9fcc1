package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer

/** An order that can't be placed now turns the "order now" option off; once, as turning it off has the pair check "now" again and validate again. */
class OrderValidationObserver(val fragment: CheckOutFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value && !fragment.rbFuture.isChecked && fragment.rbNow.isEnabled) fragment.disableOrderNow()
    }
}
