package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.torlevex.api.model.SavedAddress

/** Shows the address the order goes to. */
class AddressObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.showSelectedAddress(value as SavedAddress?)
    }
}
