package app.core.common.shared.support.util

/** Reaches the personalized promotions through the repository. */
class OffersUseCase(val repository: AdpRepository)
