package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.feedback.FeedbackFragment
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo

/**
 * An order's details, picked by kind. 5: the feedback screen shows the order it rates (a Result), or
 * the track order status screen shows the order it tracks (the order itself).
 */
@Suppress("UNCHECKED_CAST")
class OrderDetailsObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> if (target is TrackOrderStatusFragment) {
                target.hideProgressDialog()
                target.orderInfo = (value as OrderInfo?) ?: return
                target.bindOrderInfo()
            } else {
                value as Result<OrderInfo>?
                val fragment = target as FeedbackFragment
                if (value == null || !value.isSuccessful) {
                    fragment.showErrorMessage(value?.failureResponse?.message)
                    return
                }
                fragment.orderInfo = value.data
                fragment.bindOrderInfo(value.data)
            }
        }
    }
}
