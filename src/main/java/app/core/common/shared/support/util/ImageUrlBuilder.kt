package app.core.common.shared.support.util

/**
 * Builds an image's full URL from the stored image base URL and the image's relative path.
 */
object ImageUrlBuilder {
    /** Joins the two with exactly one slash between them. */
    @JvmStatic
    fun build(baseUrl: String?, path: String?): String =
        baseUrl.orEmpty().trimEnd('/') + "/" + path.orEmpty().trimStart('/')
}
