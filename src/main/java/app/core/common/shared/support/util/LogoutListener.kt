package app.core.common.shared.support.util

import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Result

/** Answer of the sign-out request: a successful sign-out clears the user's session data. */
class LogoutListener(val navigator: BaseNavigator) : ResponseListener<Any?> {
    override fun success(result: Result<Any?>) {
        if (result.isSuccessful) {
            navigator.onLoggedOut()
        }
    }
}
