package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.repo.StaticDataRepo

class LanguageViewModel(cartSyncManager: CartSyncManager): CartInstructionsViewModel(cartSyncManager) {

    lateinit var userLiveData: MediatorLiveData<UserModel>
    lateinit var session: SettingsProvider
    lateinit var resultLiveData: MediatorLiveData<Result<String>>
    var loginSource: String? = null

    val holder: SettingsProvider
        get() = session

    fun setScreenName(screenName: String) {
        session.eventCategory = screenName
    }

    fun setScreen(screen: String) = setScreenName(screen)

    fun setSource(source: String) {
        loginSource = source
    }

    /** Fetches the app config (countries and their rules) for the current language and rebuilds the config holder. */
    fun loadInitialData() {
        StaticDataRepo(session.component.apiClient).appConfig { result ->
            if (result.isSuccessful && result.data != null) {
                session.component.prefManager.putObject(result.data, "APP_CONFIG")
                session.refreshConfig()
                saveCountryConfig()
            }
        }
    }

    /** Stores the rules of the app's country (CountryConfigSaver) from the app config, when the config lists it. */
    fun saveCountryConfig() {
        val countries = session.component.prefManager.appConfig?.contrySpecificValidation ?: return
        val index = countries.indexOfFirst { it.country.equals(PrefManager.getCountry(), ignoreCase = true) }
        if (index >= 0) CountryConfigSaver(session.component.prefManager, countries).accept(index)
    }

    /** A user signed in from the splash: the analytics profile takes the stored user. */
    fun onUserLoaded() {
        session.trackUserAnalytics()
    }

    fun saveLanguage() {
        val currentLanguage = this.session.language
        // Make sure the shared instance exists before reporting the selection
        if (InstanceHolder.instance == null) {
            InstanceHolder.instance = InstanceHolder()
        }
        if (InstanceHolder.instance == null) {
            throw UninitializedPropertyAccessException("lateinit property instance has not been initialized")
        }
        // Any language other than "En", compared ignoring case, is reported as "Arabic", including
        // an empty value.
        val(x, y) = "select_language" to if (currentLanguage.equals("En", ignoreCase = true)) "English" else "Arabic"
        App.firebaseAnalytics.logEvent(x, Bundle().apply { putString("language", y) })
    }

    /**
     * True until the current time in milliseconds passes the stored "video_expire_time"; the fixed
     * default applies when nothing is stored.
     */
    val isVideoActive: Boolean
        get() = System.currentTimeMillis() <= session.component.prefManager.preferences.getLong("video_expire_time", 1589523974000L)

    override fun getLanguage(): String = throw NullPointerException()
}
