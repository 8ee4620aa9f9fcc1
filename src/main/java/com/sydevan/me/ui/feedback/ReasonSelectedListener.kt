package com.sydevan.me.ui.feedback

import android.view.View
import android.widget.AdapterView

/** The picked feedback reason is shown as the reason, and the send button follows. */
class ReasonSelectedListener(@JvmField val fragment: FeedbackFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.tvSelectReason.text = fragment.reasons[position]
        fragment.updateSendButton()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
