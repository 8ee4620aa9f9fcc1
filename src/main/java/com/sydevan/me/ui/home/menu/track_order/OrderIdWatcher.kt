package com.sydevan.me.ui.home.menu.track_order

import android.text.Editable
import android.text.TextWatcher

/** Typing an order id clears its error and styles the submit button by whether both fields are filled. */
class OrderIdWatcher(@JvmField val fragment: TrackOrderFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.tilOrderId.error = null
        if (fragment.etOrderId.text.isNullOrEmpty() || fragment.etMobileNumber.text.isNullOrEmpty()) fragment.applySubmitDisabledStyle()
        else TrackOrderFragment.applySubmitEnabledStyle(fragment)
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
