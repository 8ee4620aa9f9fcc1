package app.core.common.shared.support.util

import com.torlevex.api.model.order.OrderHistoryList

/** The orders that the track order screen lists: the user's most recent ones. */
class OrderTrackModel {
    @JvmField val orders = ArrayList<OrderHistoryList>()
}
