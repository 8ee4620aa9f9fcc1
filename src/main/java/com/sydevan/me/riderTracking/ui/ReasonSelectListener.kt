package com.sydevan.me.riderTracking.ui

import android.view.View
import android.widget.AdapterView

/** The picked reason is shown as the reason, and the send button follows. */
class ReasonSelectListener(@JvmField val reasons: List<String>, @JvmField val fragment: RiderTrackingFeedbackFragment) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.binding!!.feedbackSection.tvSelectReason.text = reasons[position]
        fragment.validateForm()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
