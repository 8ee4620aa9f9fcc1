package com.sydevan.me.riderTracking.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AppComponent
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.repo.ResultCallback

/** The rider-tracking session of a tracking screen: its token, the order's rider status and the screen's analytics. */
class RiderTrackingViewModel : ViewModel() {
    private val apiClient = AppComponent.getInstance().apiClient
    private var screenName: String? = null
    private var accessToken: String? = null
    val language: String get() = PrefManager.getLanguage()
    val loginResult = MutableLiveData<Event<RiderTrackingLoginModel?>>()
    val orderStatusResult = MutableLiveData<Event<RiderTrackingOrderStatusModel?>>()

    fun setScreenName(name: String) {
        screenName = name
    }

    fun requestAccessToken() {
        apiClient.getRiderTrackingToken().enqueue(ResultCallback<RiderTrackingLoginModel> {
            accessToken = it.data?.accessToken
            loginResult.postValue(Event(it.data))
        })
    }

    fun fetchOrderStatus(orderId: String) {
        apiClient.getRiderTrackingOrderStatus(accessToken, orderId)
            .enqueue(ResultCallback<RiderTrackingOrderStatusModel> { orderStatusResult.postValue(Event(it.data)) })
    }

    fun trackEvent(eventName: String?, action: String, orderInfo: OrderInfo, status: String?, hasDriverPhone: String?,
                   orderStatus: String?, detail: String?) =
        AnalyticsEvents.trackRiderTracking(PrefManager.getInstance().currency, screenName, eventName, orderInfo.orderId, action,
            orderInfo, status, hasDriverPhone, orderStatus, detail)
}
