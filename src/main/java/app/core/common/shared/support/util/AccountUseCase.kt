package app.core.common.shared.support.util

import com.sydevan.personalize.data.model.request.ConfigRequestDC

/** Fetches the personalized home. */
class AccountUseCase(val repository: AdpRepository) {
    suspend operator fun invoke(request: ConfigRequestDC) = repository.getPersonalizedHome(request)
}
