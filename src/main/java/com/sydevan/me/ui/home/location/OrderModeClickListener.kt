package com.sydevan.me.ui.home.location

import android.view.View

/** A tap on the "not available" notice closes it. */
class OrderModeClickListener(private val fragment: LocationBaseFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.rlOrderModeNotAvailableHeader?.visibility = View.GONE
        fragment.rlOrderModeNotAvailable?.visibility = View.GONE
    }
}
