package app.core.common.shared.support.util

import com.sydevan.personalize.data.model.request.ConfigRequestDC

interface AdpRepository {
    suspend fun getPersonalizedTags(request: ConfigRequestDC): ApiResult<String>
    suspend fun getPersonalizedHome(request: ConfigRequestDC): ApiResult<String>
    suspend fun getPersonalizedPromotions(request: ConfigRequestDC): ApiResult<String>
    suspend fun getPersonalizedUpsell(request: ConfigRequestDC): ApiResult<String>
    suspend fun getPersonalizationLoyalty(request: ConfigRequestDC): ApiResult<String>
    suspend fun getPersonalizedMenu(request: ConfigRequestDC): ApiResult<String>
}
