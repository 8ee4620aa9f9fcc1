package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.feedback.FeedbackFragment
import com.torlevex.api.model.order.OrderHistoryList

/** An order waiting for feedback, picked by kind. 1: the feedback screen shows it. */
class OrderHistoryObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<OrderHistoryList?> {
    override fun onChanged(value: OrderHistoryList?) {
        when (kind) {
            1 -> {
                val fragment = target as FeedbackFragment
                fragment.hideProgressDialog()
                fragment.orderHistoryList = value
                fragment.bindOrderHistory(value)
            }
        }
    }
}
