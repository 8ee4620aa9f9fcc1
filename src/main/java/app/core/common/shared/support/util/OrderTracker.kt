package app.core.common.shared.support.util

import com.sydevan.me.App
import com.torlevex.api.model.checkoutapi.OrderInfo

/** Tells the marketing profile about a placed order. */
object OrderTracker {
    @JvmStatic
    fun orderPlaced(orderInfo: OrderInfo, currency: String?, deviceId: String?) {
        App.cleverTapApi.pushEvent("Order Placed", hashMapOf<String, Any?>("Order ID" to orderInfo.orderId,
            "Order Type" to orderInfo.orderType, "Currency" to currency, "Device ID" to deviceId))
    }
}
