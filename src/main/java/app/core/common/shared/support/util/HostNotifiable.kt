package app.core.common.shared.support.util

/**
 * A host that its fragment tells when the user taps back.
 */
interface HostNotifiable {
    fun onBackClicked()
}
