package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer

/** Turns the "order now" option off when the store can't take an order now. */
class ButtonObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == false) fragment.disableOrderNow()
    }
}
