/*
 * Adapts a callback interface so its single method hands the request code, result intent and
 * handler to loginManager.f.
 */
package app.core.common.shared.support.util

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

class FacebookLoginCallback(val loginManager: com.facebook.login.j, handler: LoginResultHandler) : CallbackManagerImpl.a {
    /**
     * Stored as LoginCallback, so LoginResultHandler must be a subtype of it.
     */
    val handler: LoginCallback = handler

    override fun a(requestCode: Int, data: Intent?) {
        loginManager.f(requestCode, data, handler)
    }
}
