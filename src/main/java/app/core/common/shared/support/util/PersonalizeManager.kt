package app.core.common.shared.support.util

import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.domain.model.sdkModel.ApiType

/** The personalization APIs the open screen shows, which a change of request params fetches again. */
object PersonalizeManager {
    @JvmStatic
    fun loadApis(apiTypes: List<ApiType>) {
        AppConfig.screenApiTypes = apiTypes.toSet()
    }
}
