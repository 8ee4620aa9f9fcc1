package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.ValidationError
import com.torlevex.api.model.order.OrderHistoryList

/**
 * The order tracking screens' state: the lookup fields' errors, the progress and the looked-up order;
 * the tracked order's details and its status as they change.
 */
class TrackOrderViewModel : ViewModel() {
    lateinit var repository: TrackOrderRepository
    val baseRepository: TrackOrderRepository get() = repository
    @JvmField val errorEvent = MutableLiveData<Event<FailureResponse>>()
    @JvmField val mobileNumberError = MutableLiveData<Event<ValidationError>>()
    @JvmField val orderIdError = MutableLiveData<Event<ValidationError>>()
    @JvmField val progressEvent = MutableLiveData<Event<Boolean>>()
    @JvmField val trackOrderStatus = MediatorLiveData<Event<OrderHistoryList>>()
    @JvmField var trackOrderSource: LiveData<Any> = MutableLiveData()
    @JvmField val failureEvent = ObservableValue<Event<FailureResponse>>()
    @JvmField val orderDetails = MediatorLiveData<OrderInfo>()
    @JvmField val statusUpdates = MutableLiveData<OrderInfo.OrderStatus>()
    @JvmField var screenName: String? = null
    @JvmField var mapScreenName: String? = null
    @JvmField var screenClass: String? = null

    fun setScreenName(name: String) {
        screenName = name
    }

    fun setScreenClass(name: String) {
        screenClass = name
    }

    fun setMapScreenName(name: String) {
        mapScreenName = name
    }

    fun getLanguage(): String = PrefManager.getLanguage()

    /** Whether the country hides the order's status steps. */
    fun shouldHideOrderStatus(): Boolean = repository.settings.preferences.getBoolean("HIDE_ORDER_STATUS", false)

    /** A lookup's answer: the order's status when found, the failure otherwise; the progress ends either way. */
    fun onTrackOrderResult(result: Result<*>?) {
        progressEvent.value = Event(false)
        if (result != null && result.isSuccessful && result.data != null) {
            trackOrderStatus.value = Event(result.data as OrderHistoryList)
        } else {
            errorEvent.value = Event(result?.failureResponse ?: FailureResponse())
        }
    }
}
