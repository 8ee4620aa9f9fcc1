package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result

/** Kind 3: the address pre-check before Google Pay; a passed check submits the payment, a failed one is shown. */
class CheckoutObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val result = value as Result<*>
        fragment.hideProgressDialog()
        if (result.isSuccessful) fragment.submitGooglePayment(null)
        else fragment.handleFailure(result.failureResponse as FailureResponse?)
    }
}
