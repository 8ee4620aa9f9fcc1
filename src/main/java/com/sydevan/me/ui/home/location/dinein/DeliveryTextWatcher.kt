package com.sydevan.me.ui.home.location.dinein

import android.text.Editable
import android.text.TextWatcher

/** Typing the table number clears the error shown under it. */
class DeliveryTextWatcher(private val fragment: DineInFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.tilDeliveryInstructions.error = null
    }
}
