package app.core.common.shared.support.util

import android.view.View
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.order.OrderHistoryResponse
import com.sydevan.me.ui.feedback.FeedbackFragment
import com.torlevex.api.model.order.OrderHistoryList

/**
 * Orders for a screen, picked by kind. 1: the feedback screen shows the order waiting for feedback.
 * 6: the track order screen lists the user's most recent order (a page of the order history).
 */
class OrderHistoryObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = target as FeedbackFragment
                fragment.hideProgressDialog()
                fragment.orderHistoryList = value as OrderHistoryList?
                fragment.bindOrderHistory(value)
            }
            6 -> {
                val fragment = target as TrackOrderFragment
                val orders = ((value as Result<*>?)?.data as OrderHistoryResponse?)?.orderList.orEmpty()
                fragment.presenter!!.setOrders(orders)
                fragment.tvRecentOrderLabel.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
