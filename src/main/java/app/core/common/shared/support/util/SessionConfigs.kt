/*
 * Session and cache settings; every field is nullable, so any setting may be absent.
 */
package app.core.common.shared.support.util

data class SessionConfigs(
    val sessionEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionRestartTimeout: Int?,
    val cacheDuration: Int?,
    val cacheUpdatedTime: Long?
)
