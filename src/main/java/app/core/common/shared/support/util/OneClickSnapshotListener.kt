/*
 * Listens to a Firestore document that holds one-click payment state for checkout and drives the
 * checkout fragment from it. When a snapshot decodes into OneClickDataInfo, the presenter stops
 * listening and cancels its timeout. It then either opens the noonpay redirect page or, when
 * lightning pay is enabled, completes the placed order. A Firestore error dismisses the progress
 * dialog and shows the error message in a snackbar. The fragment is read from the presenter each
 * time it is used and may be null, in which case nothing on screen changes.
 */
package app.core.common.shared.support.util

import android.text.TextUtils
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.torlevex.arc.model.OneClickDataInfo

class OneClickSnapshotListener(@JvmField val presenter: OrderStatusTracker) : EventListener<DocumentSnapshot> {

    override fun onEvent(documentSnapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {

        if (documentSnapshot != null && documentSnapshot.exists()) {
            val dataInfo = documentSnapshot.toObject(OneClickDataInfo::class.java)
            if (dataInfo != null) {
                with(presenter) {
                    // Stopping and cancelling happen before either branch is chosen, even when
                    // neither the redirect URL nor lightning pay applies. A missing or undecodable
                    // document leaves both untouched.
                    stopListening()
                    cancelTimeout()
                }
                // A non-empty redirect URL takes precedence over lightning pay. It is stored on
                // the placed order before the page opens.
                if (!TextUtils.isEmpty(dataInfo.noonpayRedirectionUrl)) {
                    val target = presenter.fragment
                    if (target != null) {
                        val noonpayRedirectionUrl = dataInfo.noonpayRedirectionUrl
                        val fragment = target as CheckOutFragment
                        fragment.hideProgressDialog()
                        val checkoutData = fragment.checkoutData
                        if (checkoutData != null) {
                            checkoutData.orderPlaced.noonpayRedirectionUrl = noonpayRedirectionUrl
                            fragment.openNoonpayPage(
                                checkoutData.orderPlaced.noonpayRedirectionUrl,
                                checkoutData.orderPlaced.orderInfo.id,
                                fragment.paymentMode
                            )
                        }
                    }
                } else if (dataInfo.lightningPayEnable) {
                    val target = presenter.fragment
                    if (target != null) {
                        val fragment = target as CheckOutFragment
                        fragment.hideProgressDialog()
                        val checkoutData = fragment.checkoutData
                        if (checkoutData != null) {
                            fragment.handleOrderPlaced(checkoutData)
                        }
                    }
                }
            }
        }

        // This is checked separately from the snapshot, so an error that arrives with a snapshot
        // runs both paths.
        if (e != null) {
            val target = presenter.fragment
            if (target != null) {
                val message = e.message
                val fragment = target as CheckOutFragment
                fragment.hideProgressDialog()
                val view = fragment.view
                if (fragment.activity != null) {
                    // The view is assumed non-null whenever an activity is attached. A null
                    // message shows as empty text.
                    Snackbar.make(view!!, message.orEmpty(), Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
