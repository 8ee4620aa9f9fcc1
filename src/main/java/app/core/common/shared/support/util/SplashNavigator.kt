package app.core.common.shared.support.util

/**
 * Told how a web page load goes: 0 and 1 no page, 2 loaded, 3 loading.
 */
interface SplashNavigator {
    fun onProgressStateChanged(state: Int)
}
