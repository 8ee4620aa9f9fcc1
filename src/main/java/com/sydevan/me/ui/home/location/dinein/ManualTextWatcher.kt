package com.sydevan.me.ui.home.location.dinein

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.kfc.egypt.R

/** A store number typed shows the submit button; an empty field hides it. */
class ManualTextWatcher(private val fragment: DineInFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!fragment.etManualStore.isEnabled) return
        if (!s.isNullOrEmpty()) {
            fragment.tvManualSubmit.text = fragment.getString(R.string.submit)
            fragment.tvManualSubmit.visibility = View.VISIBLE
        } else {
            fragment.tvManualSubmit.visibility = View.GONE
        }
    }
}
