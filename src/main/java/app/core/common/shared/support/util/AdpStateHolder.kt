package app.core.common.shared.support.util

/** Reaches the personalized menu through the repository. */
class AdpStateHolder(val repository: AdpRepository)
