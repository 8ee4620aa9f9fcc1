package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.base.Event

/** Keeps the go-green config and shows its options once per event. */
class CartTotalObserver(val fragment: CheckOutFragment) : Observer<Event<OptionalGoGreenConfig>> {
    override fun onChanged(value: Event<OptionalGoGreenConfig>) {
        if (value.isAlreadyHandled) return
        val config = value.data ?: return
        fragment.goGreenOptionsConfig = config
        if (config.isEnabled && config.options != null) fragment.showGoGreenOptions(config.options)
    }
}
