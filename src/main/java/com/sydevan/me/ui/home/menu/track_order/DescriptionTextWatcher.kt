package com.sydevan.me.ui.home.menu.track_order

import android.text.Editable
import android.text.TextWatcher

/** The send button follows the description as it is typed. */
class DescriptionTextWatcher(@JvmField val fragment: TrackOrderStatusFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        TrackOrderStatusFragment.updateSendButtonState(fragment)
    }
}
