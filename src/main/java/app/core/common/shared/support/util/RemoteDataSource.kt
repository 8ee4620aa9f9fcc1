package app.core.common.shared.support.util

import com.sydevan.personalize.data.model.request.EventRequestDC

/** Sends a personalization event. */
class RemoteDataSource(val repository: SiteCoreRepository) {
    suspend operator fun invoke(dc: EventRequestDC) = repository.logEvent(dc)
}
