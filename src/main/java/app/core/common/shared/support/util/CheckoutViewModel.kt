package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.Data

/**
 * The checkout screen's model: the checkout and order answers arrive here for the screen to
 * observe, and its calls reach the backend through the app's data source.
 */
class CheckoutViewModel : ViewModel() {

    val repository = ScheduleDataSource(AppComponent.getInstance())

    /** Each checkout answer, once. */
    val checkoutDataEvent = MutableLiveData<Event<Data>>()

    /** Each failed checkout or order call, once. */
    val failureEvent = MutableLiveData<Event<FailureResponse>>()

    /** The last successful order submission. */
    val successResult = MutableLiveData<Result<*>>()

    override fun onCleared() {
        super.onCleared()
        repository.disposables.clear()
    }
}
