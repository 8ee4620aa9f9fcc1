/*
 * Reads the device's night-mode setting and its manufacturer. Both theme helpers mask the
 * configuration's uiMode down to its night bits before they compare it.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.app.ridertrackinglibrary.entity.ThemeMode

object DeviceUtils {

    fun getCurrentAppTheme(context: Context): ThemeMode {
        // An undefined night setting maps to ThemeMode.Default rather than to Light or Dark.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> ThemeMode.Dark
            Configuration.UI_MODE_NIGHT_NO -> ThemeMode.Light
            else -> ThemeMode.Default
        }
    }

    fun isDarkMode(context: Context): Boolean {
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    fun isHuaweiDevice(): Boolean {
        // The comparison ignores case, so any capitalisation of the manufacturer string matches.
        return Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
    }

}
