package app.core.common.shared.support.util

/** Reaches the personalized loyalty rewards and banners through the repository. */
class RewardsUseCase(val repository: AdpRepository)
