package app.core.common.shared.support.util

import android.content.Context
import android.content.SharedPreferences

import com.facebook.FacebookSdk

internal class AuthTokenPrefs {
    private val prefs: SharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
        "com.facebook.AuthenticationTokenManager.SharedPreferences",
        Context.MODE_PRIVATE
    )
}
