package app.core.common.shared.support.util

/** Told how far the window content is pushed, as the keyboard opens (negative) or closes. */
interface QrCodeListener {
    fun onOffsetChanged(offset: Int)
}
