/*
 * Maps the app's ThemeMode to AppCompat night-mode settings and builds a context whose resources
 * follow the stored appearance preference. setThemeMode changes the process-wide default night
 * mode, while createThemedContext alters only a copy of the application configuration, so neither
 * depends on the other.
 */
package app.core.common.shared.support.util

import com.sydevan.me.intototheme.ThemeMode

object ThemeModeManager {
    @JvmStatic
    fun setThemeMode(mode: ThemeMode) {
        val newMode = when (mode) {
            ThemeMode.SYSTEM -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.DARK -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.LIGHT -> androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
        }
        // Set only on change, since changing the default night mode can make AppCompat recreate
        // running activities.
        if (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() != newMode) {
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(newMode)
        }
    }

    @JvmStatic
    fun createThemedContext(): android.content.Context {
        val context = com.sydevan.me.App.getAppContext()
        val themeMode = com.sydevan.me.data.preference.PrefManager.getInstance().getSystemAppearance()

        // Copying keeps the application's own configuration untouched.
        val config = android.content.res.Configuration(context.resources.configuration)
        when (themeMode) {
            com.sydevan.me.intototheme.ThemeMode.DARK -> {
                // Clearing the night bits first keeps the other uiMode bits, such as the UI mode
                // type, intact.
                config.uiMode = (config.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()) or
                    android.content.res.Configuration.UI_MODE_NIGHT_YES
            }
            com.sydevan.me.intototheme.ThemeMode.LIGHT -> {
                config.uiMode = (config.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()) or
                    android.content.res.Configuration.UI_MODE_NIGHT_NO
            }
            else -> {
                // System default - keep the current configuration as is
            }
        }

        // For SYSTEM the returned context carries the same configuration as the application
        // context.
        return context.createConfigurationContext(config)
    }
}
