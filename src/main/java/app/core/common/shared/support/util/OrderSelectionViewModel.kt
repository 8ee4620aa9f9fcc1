package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.App
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.repo.OrderAdpRepo

/** The signed-in user's past orders for the order picker, a page at a time, and the picker's screen events. */
class OrderSelectionViewModel : ViewModel() {
    private val appComponent = AppComponent.getInstance()
    @JvmField val orderListLiveData = MutableLiveData<List<OrderHistoryList>?>()
    @JvmField val failureLiveData = MutableLiveData<Event<FailureResponse>>()
    private var nextPage = 1
    private var loading = false

    fun isLoggedIn(): Boolean = appComponent.prefManager.isLoggedIn

    /** Asks for the next page of orders, unless one is loading or none is left. */
    fun fetchOrders() {
        if (loading || nextPage <= 0) return
        loading = true
        OrderAdpRepo(appComponent.apiClient).getOrderHistoryApi(nextPage, 10) { result ->
            loading = false
            if (result.isSuccessful && result.data != null) {
                nextPage = result.data.nextPage
                orderListLiveData.postValue(result.data.orderList)
            } else {
                failureLiveData.postValue(Event(result.failureResponse))
            }
        }
    }

    fun logScreenViewed(screenName: String?) {
        App.cleverTapApi.pushEvent("Screen Viewed", hashMapOf<String, Any?>("ScreenName" to screenName))
    }

    fun logCustomScreenView(screenName: String?) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("page_type", screenName)
        AnalyticsEvents.sendEvent(bundle, "screen_view_custom", screenName)
    }
}
