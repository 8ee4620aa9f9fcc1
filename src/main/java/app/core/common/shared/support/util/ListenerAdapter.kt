/*
 * Turns the sign-in task's outcome into checkout screen updates: success reloads payment data,
 * failure clears the stored token and may show an error.
 */
package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The completion of AuthHelper's custom-token sign-in, handed to the checkout screen that asked
 * for it.
 */
class ListenerAdapter(val target: Any?) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val listener = target as TokenSignInListener
        // target must be both a TokenSignInListener and a CheckOutFragment, or onComplete throws
        // ClassCastException.
        val fragment = listener as CheckOutFragment
        if (task.isSuccessful) {
            // Either outcome touches the screen only when cartCount equals 9; otherwise success
            // does nothing and failure only clears firestoreAuthToken.
            if(fragment.cartCount == 9) {
                fragment.onPaymentDataLoaded(fragment.paymentData)
            }
        } else{
            fragment.firestoreAuthToken = null
            if(fragment.cartCount == 9) {
                fragment.showSnackbar(fragment.getString(com.kfc.egypt.R.string.txt_something_went_wrong))
            }
        }
    }
}
