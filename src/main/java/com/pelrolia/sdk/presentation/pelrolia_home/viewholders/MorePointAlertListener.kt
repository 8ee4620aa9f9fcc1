package com.pelrolia.sdk.presentation.pelrolia_home.viewholders

/**
 * Told when the points alert row is tapped, with the alert's text.
 */
interface MorePointAlertListener {
    fun alertClicked(message: String)
}
