package app.core.common.shared.support.util

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/**
 * The checkout's Firestore session: the named app and its store, the screen it reports to and the
 * document listeners it keeps open until the screen's view goes.
 */
class FirestoreSession {
    var sessionType = 0
    var firestore: FirebaseFirestore? = null
    var firebaseApp: FirebaseApp? = null
    var listener: CheckOutFragment? = null
    val registrations = ArrayList<ListenerRegistration>()

    /** Forgets the listeners not yet answered. */
    fun clearPending() = registrations.clear()

    /** Stops every open document listener. */
    fun cancelRequests() {
        registrations.forEach { it.remove() }
        registrations.clear()
    }

    fun release() {
        listener = null
        firestore = null
        firebaseApp = null
    }
}
