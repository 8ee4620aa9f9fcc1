package app.core.common.shared.support.util

/**
 * Told when a restricted web page reaches its success or failure URL.
 */
interface StaticPageNavigator {
    fun onPaymentResult(message: String?, isSuccess: Boolean)
}
