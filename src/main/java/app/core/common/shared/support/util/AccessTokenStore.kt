package app.core.common.shared.support.util

import android.content.SharedPreferences
import com.facebook.FacebookSdk

class AccessTokenStore {
    /**
     * Mode 0 is MODE_PRIVATE; this opens the preferences file the SDK's token manager uses.
     */
    val prefs: SharedPreferences = FacebookSdk.getApplicationContext()
        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);

}
