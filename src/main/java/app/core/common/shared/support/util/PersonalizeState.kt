package app.core.common.shared.support.util

import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.sdk.PersonalizeSdk

object PersonalizeState {
    val screenLazy = lazy(LazyValueFactory(1))

    @JvmStatic
    fun fetchForApiTypes(apiTypes: List<ApiType>) = with(PersonalizeSdk.personalizeAsync) {
        with(this) {
            PersonalizeSdk.personalize(*apiTypes.toTypedArray())
        }
    }

    @JvmStatic
    fun updateScreen(nl: PersonalizeParams, currentScreenApiTypes: List<ApiType>) {
        with(PersonalizeSdk.personalizeAsync) {
            // A copy taken before the update, so the change check compares old params with new.
            val old = AppConfig2.currentParams.copy()

            // Read before update, since update may overwrite configKey.
            val tableChanged = AppConfig2.currentParams.configKey != nl.configKey

            AppConfig2.currentParams.update(nl)

            // Nothing is fetched when the update leaves the params equal.
            if (old != AppConfig2.currentParams) {
                if (tableChanged) {
                    // A changed config key refetches the config; the current screen types are
                    // stored to be fetched again rather than requested now.
                    AppConfig2.refetchApiTypes = ListUtils2.toSet(currentScreenApiTypes)
                    PersonalizeSdk.fetchConfig()
                } else {
                    AppConfig2.screenApiTypes = ListUtils2.toSet(currentScreenApiTypes)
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
