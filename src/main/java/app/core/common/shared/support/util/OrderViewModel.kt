package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.repo.FeedBackADPRepo
import com.torlevex.api.repo.OrderAdpRepo

/** An order screen's orders: the order waiting for the user's feedback and an order's details. */
class OrderViewModel : ViewModel() {
    private val appComponent = AppComponent.getInstance()
    @JvmField val orderHistory = MutableLiveData<OrderHistoryList?>()
    @JvmField val failureEvent = MutableLiveData<Event<FailureResponse>>()
    @JvmField var screenName: String? = null

    fun setScreenName(name: String) {
        screenName = name
    }

    /** The delivered orders still waiting for feedback: the latest of them goes to orderHistory (null when none waits). */
    fun getOrderFeedBackReasonList() {
        FeedBackADPRepo(appComponent.apiClient).getOrderFeedbackList(1, 0, "feedback") { result ->
            if (result.isSuccessful) {
                orderHistory.postValue(result.data?.orderList?.firstOrNull())
            } else {
                failureEvent.postValue(Event(result.failureResponse))
            }
        }
    }

    /** The order's details, as the backend has them now. */
    fun getOrderHistoryDetails(orderId: String): LiveData<Result<OrderInfo>> {
        val liveData = MutableLiveData<Result<OrderInfo>>()
        OrderAdpRepo(appComponent.apiClient).getOrderDetails(orderId) { liveData.postValue(it) }
        return liveData
    }
}
