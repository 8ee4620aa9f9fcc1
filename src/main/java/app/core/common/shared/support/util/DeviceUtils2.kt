/*
 * Two static device helpers. One guesses whether the device is an emulator by matching Build
 * property strings. The other finds an activity's root view behind a CrashShield guard.
 */
package app.core.common.shared.support.util

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.view.View

internal object DeviceUtils2 {
    private const val DEFAULT_FLAGS = 0

    /**
     * This method tries to approximate if the current device is an emulator.
     */
    @JvmStatic
    fun isEmulator(): Boolean {
        // Any single marker is enough. Because && binds tighter than ||, brand and device must
        // both start with "generic" to count together.
        return (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") ||
                Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                "google_sdk" == Build.PRODUCT)
    }

    @SuppressLint("NewApi")
    @JvmStatic
    fun getRootView2(activity: Activity?): View? {
        // Once CrashShield marks this class, the lookup is skipped.
        if (CrashShield.isCrashedObject(DeviceUtils2::class.java)) {
            return null
        }
        if (activity == null) {
            return null
        }
        // A null window returns null. Exceptions are swallowed, while other Throwables are
        // recorded with CrashShield against this class.
        return try {
            (activity.window ?: return null).decorView.rootView
        } catch (ignored: Exception) {
            null
        } catch (ignored: Throwable) {
            CrashShield.recordCrash(ignored, DeviceUtils2::class.java)
            null
        }
    }
}
