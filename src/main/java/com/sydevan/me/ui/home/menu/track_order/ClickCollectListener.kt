package com.sydevan.me.ui.home.menu.track_order

import com.sydevan.me.util.DialogUtils2
import com.torlevex.api.repo.OrderAdpRepo

/** "I'm here" tells the store that the customer has arrived to collect the order. */
class ClickCollectListener(@JvmField val fragment: TrackOrderStatusFragment) : DialogUtils2.ConfirmationListener {
    override fun onPositiveBtnClick() {
        val orderId = fragment.orderInfo?.orderId ?: fragment.orderId ?: return
        fragment.viewModel.repository.api.notifyArrival(orderId) { result ->
            if (!result.isSuccessful) fragment.showErrorMessage(result.failureResponse?.message)
        }
    }

    override fun onNegativeBtnClick() {
    }
}
