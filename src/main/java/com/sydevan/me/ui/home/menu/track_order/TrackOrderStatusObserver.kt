package com.sydevan.me.ui.home.menu.track_order

import androidx.lifecycle.Observer
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.order.OrderHistoryList

/** The looked-up order: its tracking or its status opens. */
class TrackOrderStatusObserver(@JvmField val fragment: TrackOrderFragment) : Observer<Event<OrderHistoryList>?> {
    override fun onChanged(value: Event<OrderHistoryList>?) {
        val order = value?.data ?: return
        fragment.handleOrderClicked(order, order.status)
    }
}
