package app.core.common.shared.support.util

/**
 * Facebook host names built from the SDK's configured domains.
 */
object FacebookUrls {

    const val DEFAULT_CODE: Int = 0

    /**
     * The graph URL carries an https scheme; the two mobile hosts below are returned without one.
     */
    @JvmStatic
    fun graphUrl(): String = String.format("https://graph.%s", com.facebook.c.g())

    @JvmStatic
    fun mobileUrl(): String = String.format("m.%s", com.facebook.c.v)

    @JvmStatic
    fun mobileUrlAlt(): String = String.format("m.%s", com.facebook.c.u)
}
