package com.pelrolia.sdk.presentation.common.callback

/**
 * The three ways out of a loyalty failure dialog: its close icon, its button and its terms link.
 */
interface loyaltyFailureDialogListener {
    fun crossButtonClicked()
    fun positiveButtonClicked()
    fun termsConditionClicked()
}
