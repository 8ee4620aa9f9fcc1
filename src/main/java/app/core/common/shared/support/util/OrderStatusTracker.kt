package app.core.common.shared.support.util

import android.os.Handler
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.kfc.egypt.R

/**
 * Waits for the placed order's document (user/{userId}/order/{orderId}) that carries its payment
 * outcome. The timeout is armed again up to maxRetries times before checkout gives up.
 */
class OrderStatusTracker(@JvmField val fragment: CheckOutFragment) {
    var maxRetries = 2
    var retryCount = 0
    var waitMillis = 10000L
    var handler: Handler? = null
    var timeoutRunnable: Runnable? = null
    var eventListner: EventListener<DocumentSnapshot>? = null
    var listenerRegistration: ListenerRegistration? = null
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    fun stopListening() {
        listenerRegistration?.remove()
        listenerRegistration = null
    }

    fun cancelTimeout() {
        val t = timeoutRunnable
        if (t != null) handler?.removeCallbacks(t)
    }

    fun onTimeout() {
        if (retryCount < maxRetries) {
            retryCount++
            handler?.postDelayed(timeoutRunnable!!, waitMillis)
        } else {
            stopListening()
            fragment.hideProgressDialog()
            fragment.showMessage(fragment.getString(R.string.txt_something_went_wrong))
        }
    }
}
