package com.pelrolia.sdk.presentation.common.callback

/**
 * Answers of a loyalty popup: its main and its dismissing action, and a tap on a clickable span.
 */
interface LoyaltyCommonListener {
    fun positiveAction()
    fun negativeAction()
    fun onClick() {}
}
