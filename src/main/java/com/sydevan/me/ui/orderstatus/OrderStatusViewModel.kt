package com.sydevan.me.ui.orderstatus

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.core.common.shared.support.util.AnalyticsEvents
import com.torlevex.api.model.checkoutapi.OrderInfo

/**
 * The order status screen's analytics: the customer's answers to the prepare-now prompt and to the
 * reschedule sheet, each logged with the order it is about.
 */
class OrderStatusViewModel : ViewModel() {

    /** [action] is the prompt's button: "cross", "keep_my_schedule_time" or "prepare_now". */
    fun logPrepTimeAction(
        address: OrderInfo.Address?, orderId: String?, storeId: Int, orderType: String?, orderNumber: String?,
        dateTime: String?, action: String, outletId: String?
    ) {
        val bundle = orderBundle(address, orderId, storeId, orderType, orderNumber)
        bundle.putString("scheduled_time", dateTime)
        bundle.putString("action", action)
        bundle.putString("outlet_id", outletId)
        AnalyticsEvents.sendEvent(bundle, "prep_time_action", "OrderStatus")
    }

    /** [eventAction] is the choice ("reschedule_time", "as_soon_as_possible"), [label] the button ("cross", "proceed"). */
    fun logRescheduleEvent(
        address: OrderInfo.Address?, orderId: String?, storeId: Int, orderType: String?, orderNumber: String?,
        eventAction: String, label: String
    ) {
        val bundle = orderBundle(address, orderId, storeId, orderType, orderNumber)
        bundle.putString("EventAction", eventAction)
        bundle.putString("EventLabel", label)
        AnalyticsEvents.sendEvent(bundle, "reschedule_order", "OrderStatus")
    }

    private fun orderBundle(address: OrderInfo.Address?, orderId: String?, storeId: Int, orderType: String?, orderNumber: String?): Bundle {
        val bundle = Bundle()
        bundle.putString("address_type", address?.addressSubType)
        bundle.putString("order_id", orderId)
        bundle.putInt("store_id", storeId)
        bundle.putString("order_type", orderType)
        bundle.putString("order_number", orderNumber)
        return bundle
    }
}
