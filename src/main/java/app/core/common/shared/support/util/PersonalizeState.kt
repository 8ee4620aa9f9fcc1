package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager
import com.sydevan.personalize.core.AppConfig as AppConfig2
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.sdk.PersonalizeSdk

object PersonalizeState {
    val modulesLazy = lazy { listOf(AppModules.coreModule, AppModules.siteCoreModule, AppModules.adpModule, AppModules.observeModule) }

    /** The personalization SDK's Koin modules. */
    @JvmStatic
    fun getModules() = modulesLazy.value

    @JvmStatic
    fun fetchForApiTypes(apiTypes: List<ApiType>) = with(PersonalizeSdk.personalizeAsync) {
        with(this) {
            PersonalizeSdk.personalize(*apiTypes.toTypedArray())
        }
    }

    @JvmStatic
    fun updateScreen(params: PersonalizeParams, currentScreenApiTypes: List<ApiType>) {
        with(PersonalizeSdk.personalizeAsync) {
            // A copy taken before the update, so the change check compares old params with new.
            val old = AppConfig2.requestParams.copy()

            // Read before update, since update may overwrite configKey.
            val tableChanged = AppConfig2.requestParams.configKey != params.configKey

            // The user is the signed-in customer, whichever screen asks; a guest is sent as none.
            val prefs = PrefManager.getInstance()
            AppConfig2.requestParams.update(params.copy(deviceId = if (prefs.isGuest) null else prefs.userId))

            // Nothing is fetched when the update leaves the params equal.
            if (old != AppConfig2.requestParams) {
                if (tableChanged) {
                    // A changed config key refetches the config; the current screen types are
                    // kept pending, to be fetched once the config is in.
                    AppConfig2.pendingApiTypes = currentScreenApiTypes.toSet()
                    PersonalizeSdk.fetchConfig()
                } else {
                    AppConfig2.screenApiTypes = currentScreenApiTypes.toSet()
                    if (AppConfig2.screenApiTypes.isNotEmpty()) {
                        // Only types not already loaded are requested, and no call is made when
                        // all of them are loaded.
                        AppConfig2.screenApiTypes.filterNot { it in AppConfig2.loadedApiTypes }.toTypedArray().let { pending ->
                            if (pending.isNotEmpty()) {
                                PersonalizeSdk.personalize(*pending)
                            }
                        }
                    }
                }

            }
        }
    }
}
