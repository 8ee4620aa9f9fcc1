package app.core.common.shared.support.util

/**
 * Told the URL that a payment page redirected to on success.
 */
interface UrlCallback {
    fun onRedirect(url: String)
}
