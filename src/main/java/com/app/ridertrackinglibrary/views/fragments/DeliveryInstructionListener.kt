/*
 * Logs the delivery instruction sheet's actions through the view model: closing logs 2 with empty
 * instruction texts, and submitting logs 1 with the main and custom instructions.
 */
package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.views.bottomsheets.RiderDeliveryInstructionBottomSheet

class DeliveryInstructionListener(
    private val fragment: RiderTrackingMapFragment
) : RiderDeliveryInstructionBottomSheet.OnActionClickListener {

    override fun onClickCloseDialog() {
        fragment.viewModel.logSendDeliveryInstructionsEvent(2, "", "")
    }

    override fun onClickSubmitInstruction(mainInstructions: String, customInstruction: String) {
        fragment.viewModel.logSendDeliveryInstructionsEvent(1, mainInstructions, customInstruction)
    }
}
