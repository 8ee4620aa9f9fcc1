package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.repo.ResultCallback

/**
 * The order-tracking screens' state: the rider-tracking session and the order's rider status from
 * the rider-tracking API, the order and its status from the order API.
 */
class OrderTrackingViewModel : ViewModel() {
    @JvmField val repository = TrackOrderRepository(AppComponent.getInstance())
    /** The rider-tracking session, asked for when the view-model is made and again by [startTracking]. */
    val trackingLiveData = MutableLiveData<Event<RiderTrackingLoginModel?>>()
    /** A renewed session, for the web page whose link expired. */
    val expiryLiveData: LiveData<Event<RiderTrackingLoginModel?>> get() = trackingLiveData
    /** The order's rider (name, phone, tracking id) and rider status. */
    val riderStatusLiveData = MutableLiveData<RiderTrackingOrderStatusModel?>()
    /** The order as a refresh fetched it. */
    val orderLiveData = MutableLiveData<OrderInfo?>()
    val statusLiveData = MutableLiveData<OrderInfo.OrderStatus?>()
    val refreshLiveData = MutableLiveData<String?>()
    val trackingConfig: RiderTrackingConfigModel? get() = repository.settings.getRiderTrackingConfig()

    init {
        startTracking()
    }

    fun getRiderTrackingConfig() = trackingConfig

    fun startTracking() {
        repository.localStore.apiClient.getRiderTrackingToken().enqueue(ResultCallback<RiderTrackingLoginModel> {
            repository.settings.setRiderTrackingWebView(it.data)
            trackingLiveData.postValue(Event(it.data))
        })
    }

    fun refreshStatus() = startTracking()

    fun loadRiderTracking(orderId: String) {
        repository.localStore.apiClient.getRiderTrackingOrderStatus(repository.settings.getRiderTrackingWebView()?.accessToken, orderId)
            .enqueue(ResultCallback<RiderTrackingOrderStatusModel> { riderStatusLiveData.postValue(it.data) })
    }

    /** A refresh hands the order on to the screen; otherwise only its status. */
    fun fetchOrder(orderId: String, refresh: Boolean, online: Boolean) {
        if (!online) return
        repository.orderApi.getOrderDetails(orderId) {
            val order = it.data ?: return@getOrderDetails
            if (refresh) {
                orderLiveData.postValue(order)
                refreshLiveData.postValue(order.status?.st)
            } else statusLiveData.postValue(order.status)
        }
    }

    fun getOrderDetails(orderId: String?): LiveData<OrderInfo?> {
        val result = MutableLiveData<OrderInfo?>()
        if (orderId != null) repository.orderApi.getOrderDetails(orderId) { result.postValue(it.data) }
        return result
    }

    fun logScreenView(screenName: String) = logCustomScreenView(screenName)

    fun logCustomScreenView(screenName: String?) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        AnalyticsEvents.sendEvent(bundle, "screen_view_custom", screenName)
    }

    fun trackEvent(orderStatus: String?, action: String, orderInfo: OrderInfo, driverMessage: String?, hasDriverPhone: String) =
        AnalyticsEvents.trackRiderTracking(repository.settings.currency, "RiderTrackingOrderStatus", "TrackOrder",
            orderInfo.orderId, action, orderInfo, driverMessage, hasDriverPhone, orderStatus, null)
}
