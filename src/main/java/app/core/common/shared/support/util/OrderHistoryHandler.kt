package app.core.common.shared.support.util

import com.torlevex.api.model.order.OrderHistoryList

/** The order list's events to the screen that shows it. */
interface OrderHistoryHandler {
    interface Listener {
        fun onDismissed()
        fun onOrdersUpdated(orderHistoryList: OrderHistoryList?, orderId: String?)
        fun onRefresh()
        fun onOrdersLoaded(response: OrderHistoryList?, orderType: String?)
        fun onCancelled()
    }
}
