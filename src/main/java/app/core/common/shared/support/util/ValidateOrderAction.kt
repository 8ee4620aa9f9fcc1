package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.model.SavedAddress
import io.reactivex.functions.Action

/**
 * Checks whether the order can be placed at the address: now when its store takes orders, later
 * when advance orders are on. The answer is posted, since this runs off the main thread.
 */
class ValidateOrderAction(
    val repository: CheckoutRepository,
    val address: SavedAddress,
    val isFuture: Boolean,
    val liveData: MutableLiveData<Boolean>
) : Action {
    override fun run() {
        val prefManager = repository.appComponent.prefManager
        val valid = if (isFuture) prefManager.isPreOrderEnabled() else address.store == null || address.store.active == 1
        liveData.postValue(valid)
    }
}
