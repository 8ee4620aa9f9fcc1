package com.sydevan.me.ui.home.menu.track_order

import androidx.lifecycle.Observer
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.ValidationError

/** The order id's validation error, shown on its field. */
class OrderIdErrorObserver(@JvmField val fragment: TrackOrderFragment) : Observer<Event<ValidationError>?> {
    override fun onChanged(value: Event<ValidationError>?) {
        value?.data ?: return
        fragment.tilOrderId.error = fragment.getString(R.string.track_order_enter_order_id)
    }
}
