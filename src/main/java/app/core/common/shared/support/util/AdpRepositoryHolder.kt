/*
 * Holds one AdpRepository so it can be passed around as a single object.
 */
package app.core.common.shared.support.util

class AdpRepositoryHolder(
    val adpRepository: AdpRepository
)
