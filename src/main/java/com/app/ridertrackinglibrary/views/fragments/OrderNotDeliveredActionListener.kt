package com.app.ridertrackinglibrary.views.fragments

import com.app.ridertrackinglibrary.views.bottomsheets.OrderNotDeliveredBottomSheet

class OrderNotDeliveredActionListener(
    private val fragment: OrderDeliveredSuccessFragment
) : OrderNotDeliveredBottomSheet.OnActionClickListener {

    /**
     * Each action is logged with the delivered-status line the screen shows.
     */
    private fun log(actionName: String) {
        fragment.viewModel.logOrderNotDeliveredPopUpActionsEvent(
            fragment.binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text?.toString().orEmpty(),
            actionName
        )
    }

    override fun onClickCloseDialog() {
        log("ClickedOnClose")
    }

    override fun onClickCallStore() {
        log("ClickedOnCallStore")
    }

    override fun onClickCallRider() {
        log("ClickedOnCallRider")
    }
}
