package com.sydevan.me.ui.home.location

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.torlevex.api.model.config.AddressSubType

/** A touch on a disabled order-mode tab is kept from the tab and shows that the mode is not available. */
class LocationTouchListener(private val fragment: LocationBaseFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val subType = view.tag as AddressSubType?
            fragment.tvOrderModeNotAvailable?.text = subType?.localizedName
            fragment.rlOrderModeNotAvailableHeader?.visibility = View.VISIBLE
        }
        return true
    }
}
