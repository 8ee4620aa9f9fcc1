package com.sydevan.me.ui.home.menu.track_order

import android.view.View
import android.widget.AdapterView

/** The picked feedback reason is shown as the reason, and the send button follows. */
class ReasonSelectedListener(@JvmField val fragment: TrackOrderStatusFragment, @JvmField val reasons: List<String>) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.tvSelectReason.text = reasons[position]
        TrackOrderStatusFragment.updateSendButtonState(fragment)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
