/*
 * Forwards the call-rider sheet's button presses to the view model's event logging, passing 1 for
 * a call and 2 for closing.
 */
package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.views.bottomsheets.CallDeliveryRiderBottomSheet

class CallRiderActionListener(
    private val fragment: RiderTrackingMapFragment
) : CallDeliveryRiderBottomSheet.OnActionClickListener {

    override fun onClickCallRider() {
        fragment.viewModel.logCallRiderEvent(1)
    }

    override fun onClickCloseDialog() {
        fragment.viewModel.logCallRiderEvent(2)
    }
}
