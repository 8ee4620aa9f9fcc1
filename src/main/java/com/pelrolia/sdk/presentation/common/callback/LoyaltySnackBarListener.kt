package com.pelrolia.sdk.presentation.common.callback

/**
 * Told when the call to action of a loyalty snackbar is tapped.
 */
interface LoyaltySnackBarListener {
    fun snackBarCtaClicked()
}
