package com.sydevan.me.riderTracking.ui

import android.text.Editable
import android.text.TextWatcher

/** The send button follows the comment as it is typed. */
class CommentTextWatcher(@JvmField val fragment: RiderTrackingFeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.validateForm()
    }
}
