package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer

/** Tells the host that the cart was emptied. */
class EmptyCartObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == true) fragment.listener.showEmptyCart()
    }
}
