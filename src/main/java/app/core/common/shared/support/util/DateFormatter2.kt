package app.core.common.shared.support.util

/** The support chat's settings, filled from the country config's chat section. */
object DateFormatter2 {
    @JvmField var baseUrl: String? = null
    @JvmField var accessToken: String? = null
    @JvmField var userId: String? = null
    @JvmField var botId: String? = null
    @JvmField var language: String? = null
    @JvmField var sessionMetadata: String? = null
    @JvmField var isTokenValid = false
}
