package app.core.common.shared.support.util

/** Reaches the personalized upsell through the repository. */
class CartUseCase(val repository: AdpRepository)
