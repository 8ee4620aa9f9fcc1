package app.core.common.shared.support.util

import android.text.TextUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * Reacts to the placed order's document: a Noon Pay URL opens the payment page, any other outcome
 * completes the order; an error is shown. The listener and the timeout stop once data is read.
 */
class OrderStatusListener(@JvmField val tracker: OrderStatusTracker) : EventListener<DocumentSnapshot> {
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        val fragment = tracker.fragment
        if (error != null) {
            fragment.hideProgressDialog()
            fragment.showMessage(error.message)
            return
        }
        if (value == null || !value.exists()) return
        tracker.stopListening()
        tracker.cancelTimeout()
        fragment.hideProgressDialog()
        val data = fragment.checkoutData ?: return
        val url = value.data["noonpayRedirectionUrl"] as String?
        if (!TextUtils.isEmpty(url)) {
            fragment.openNoonpayPage(url, data.orderPlaced.orderInfo.id, fragment.paymentMode)
        } else {
            fragment.handleOrderPlaced(data)
        }
    }
}
