package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.feedback.FeedbackFragment
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo

/** An order's details, picked by kind. 5: the feedback screen shows the order it rates. */
class OrderDetailsObserver(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Result<OrderInfo>?> {
    override fun onChanged(value: Result<OrderInfo>?) {
        when (kind) {
            5 -> {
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
