package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment
import com.torlevex.api.model.checkoutapi.OrderInfo

/** A tracked order's new status, picked by kind. 8: the track order status screen logs the status it now shows. */
class OrderStatusObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<OrderInfo.OrderStatus?> {
    override fun onChanged(value: OrderInfo.OrderStatus?) {
        when (kind) {
            8 -> {
                val fragment = target as TrackOrderStatusFragment
                val bundle = Bundle()
                bundle.putString("EventCategory", "TrackOrder")
                bundle.putString("EventAction", value?.name)
                bundle.putString("EventLabel", fragment.orderId)
                AnalyticsEvents.sendEvent(bundle, "TrackOrderStatus", "TrackOrder")
            }
        }
    }
}
