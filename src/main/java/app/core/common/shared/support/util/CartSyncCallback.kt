package app.core.common.shared.support.util

import androidx.lifecycle.MutableLiveData
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel

/** Answer of the cart sync: the server's cart id is kept for the next calls, a failure goes to the failure stream. */
class CartSyncCallback(
    val repo: PrepTimeRepo,
    val failureLiveData: MutableLiveData<Event<FailureResponse>>,
) : ResponseListener<CartValidationResModel> {
    override fun success(result: Result<CartValidationResModel>) {
        if (result.isSuccessful && result.data != null) {
            if (!StringUtils2.isEmpty(result.data.cartId)) repo.appComponent.prefManager.putString(result.data.cartId, "CART_ID")
        } else if (result.failureResponse != null) {
            failureLiveData.postValue(Event(result.failureResponse))
        }
    }
}
