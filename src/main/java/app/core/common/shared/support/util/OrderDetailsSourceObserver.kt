package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.torlevex.api.model.checkoutapi.OrderInfo

/** The tracked order's fetched details: they become the screen's order details, and its status the latest status update. */
class OrderDetailsSourceObserver(@JvmField val viewModel: TrackOrderViewModel, @JvmField val orderId: String?) : Observer<OrderInfo?> {
    override fun onChanged(value: OrderInfo?) {
        if (value == null) return
        viewModel.orderDetails.value = value
        if (viewModel.statusUpdates.value != value.status) viewModel.statusUpdates.value = value.status
    }
}
