package app.core.common.shared.support.util

/** Creates a browser id. */
class BrowserIdRepository(val repository: SiteCoreRepository) {
    suspend operator fun invoke() = repository.getBrowserId()
}
