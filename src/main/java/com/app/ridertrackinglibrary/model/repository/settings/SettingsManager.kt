package com.app.ridertrackinglibrary.model.repository.settings

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.app.ridertrackinglibrary.entity.ThemeMode
import java.util.Locale

interface SettingsManager {
    fun applyTheme(themeMode: ThemeMode)
    fun setLocale(locale: Locale, context: Context)
}

class SettingsManagerImpl : SettingsManager {
    override fun applyTheme(themeMode: ThemeMode) {
        AppCompatDelegate.setDefaultNightMode(
            when (themeMode) {
                ThemeMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeMode.Default -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    @Suppress("DEPRECATION")
    override fun setLocale(locale: Locale, context: Context) {
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
