package app.core.common.shared.support.util

internal class AdpRepositoryInitializer(val adpRepository: AdpRepository)
