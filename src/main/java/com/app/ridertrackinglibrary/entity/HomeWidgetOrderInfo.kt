/*
 * Immutable order summary holding the id, order-history status, scheduled time and type.
 */
package com.app.ridertrackinglibrary.entity

import com.torlevex.api.model.order.OrderHistoryList

data class HomeWidgetOrderInfo(
    val orderId: String,
    val orderStatus: OrderHistoryList.OrderStatus,
    val orderScheduledAt: Long,
    val orderType: String
)
