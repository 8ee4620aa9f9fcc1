package app.core.common.shared.support.util

import com.sydevan.personalize.data.model.request.ConfigRequestDC

/** Fetches the personalization config (which APIs are enabled). */
class ConfigRepository(val repository: SiteCoreRepository) {
    suspend operator fun invoke(dc: ConfigRequestDC.SiteCoreObject) = repository.config(dc)
}
