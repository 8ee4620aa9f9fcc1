package app.core.common.shared.support.util

import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo

/** An order details request's answer, picked by kind. 1: the order goes to result, a failure to failureEvent. */
class OrderDetailsCallback(
    @JvmField val result: ObservableValue<OrderInfo>,
    @JvmField val failureEvent: ObservableValue<Event<FailureResponse>>,
    @JvmField val kind: Int
) : ResponseListener<OrderInfo> {
    override fun success(response: Result<OrderInfo>) {
        when (kind) {
            1 -> if (response.isSuccessful && response.data != null) result.postValue(response.data)
            else failureEvent.postValue(Event(response.failureResponse))
        }
    }
}
