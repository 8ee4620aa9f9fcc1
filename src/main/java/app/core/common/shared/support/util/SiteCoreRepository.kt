package app.core.common.shared.support.util

import com.sydevan.personalize.data.model.request.ConfigRequestDC
import com.sydevan.personalize.data.model.request.EventRequestDC
import com.sydevan.personalize.data.model.response.GenerateBrowserIdDC
import com.sydevan.personalize.data.model.response.SiteCoreConfigDC

interface SiteCoreRepository {
    suspend fun config(dc: ConfigRequestDC.SiteCoreObject): ApiResult<SiteCoreConfigDC>
    suspend fun logEvent(dc: EventRequestDC?): ApiResult<GenerateBrowserIdDC>
    suspend fun getBrowserId(): ApiResult<GenerateBrowserIdDC>
}
