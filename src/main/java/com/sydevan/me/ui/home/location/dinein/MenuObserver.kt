package com.sydevan.me.ui.home.location.dinein

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event

/** The store registered for dine-in goes to the host, once. */
class MenuObserver(private val fragment: DineInFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val event = value as Event<*>? ?: return
        if (event.isAlreadyHandled) return
        event.data
        fragment.hideProgressDialog()
        fragment.host?.onStoreConfirmed(fragment.selectedStore, fragment.isForCheckout, fragment.isForCart, 4)
    }
}
