package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/** The first non-empty Firestore token signs the checkout in to Firebase with it. */
class FirestoreObserver(val fragment: CheckOutFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val authToken = value as String?
        if (!authToken.isNullOrEmpty() && fragment.firestoreAuthToken == null) {
            fragment.firestoreAuthToken = authToken
            AuthHelper.signInWithCustomToken(authToken, fragment.activity, fragment)
        }
    }
}
