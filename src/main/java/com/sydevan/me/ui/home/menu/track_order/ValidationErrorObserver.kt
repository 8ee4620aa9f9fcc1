package com.sydevan.me.ui.home.menu.track_order

import androidx.lifecycle.Observer
import com.kfc.egypt.R
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.ValidationError

/** The mobile number's validation error, shown on its field. */
class ValidationErrorObserver(@JvmField val fragment: TrackOrderFragment) : Observer<Event<ValidationError>?> {
    override fun onChanged(value: Event<ValidationError>?) {
        val error = value?.data ?: return
        fragment.tilMobileNum.error = fragment.getString(
            if (error == ValidationError.EMPTY_DATA) R.string.track_order_enter_mobile else R.string.track_order_invalid_mobile)
    }
}
