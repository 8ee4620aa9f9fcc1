/*
 * Sends an error_tracking analytics event holding the error code as text, the message and the
 * current screen name from country preferences.
 */
package app.core.common.shared.support.util

import android.os.Bundle
import android.text.TextUtils

import com.google.firebase.analytics.FirebaseAnalytics
import com.torlevex.preference.CountryPrefManager

object ErrorLogger {
    /**
     * Must be assigned before the first logError call, or the lateinit read throws.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @JvmStatic
    fun logError(errorCode: Int, errorMessage: String?) {
        val bundle = Bundle()
        bundle.putString("error_name", errorCode.toString())
        bundle.putString("message", errorMessage)
        // A missing or empty CURRENT_SCREEN, or null prefs, is reported as NA. Otherwise the
        // stored name is read a second time and sent.
        bundle.putString(
            "page_type",
            if (TextUtils.isEmpty(
                    CountryPrefManager.instance.prefs?.getString("CURRENT_SCREEN", "")
                )
            ) "NA" else CountryPrefManager.instance.prefs?.getString(
                "CURRENT_SCREEN", ""
            )
        )
        firebaseAnalytics.logEvent("error_tracking", bundle)
    }
}
