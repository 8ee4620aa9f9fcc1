package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.model.base.FailureResponse
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.onboarding.UserModel

/**
 * Kind 0: the payment OTP's verification answer is handed on to the checkout model (target).
 * Kind 3: the address pre-check before Google Pay; a passed check submits the payment, a failed one is shown.
 * Kind 4: the checkout screen (target) hears the OTP verification: a verified number closes the code sheet and the
 * payment methods are asked for again; a failure is shown.
 */
class CheckoutObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        if (kind == 0) {
            (target as CheckoutViewModel).otpVerificationResult.value = value as Result<UserModel>?
            return
        }
        val fragment = target as CheckOutFragment
        val result = value as Result<*>
        fragment.hideProgressDialog()
        if (kind == 4) {
            if (result.isSuccessful) {
                fragment.bottomSheetDialog?.dismiss()
                fragment.presenter.fetchPaymentMethods(fragment.instructionText, fragment.cartHash)
            } else fragment.handleFailure(result.failureResponse as FailureResponse?)
            return
        }
        if (result.isSuccessful) fragment.submitGooglePayment(null)
        else fragment.handleFailure(result.failureResponse as FailureResponse?)
    }
}
