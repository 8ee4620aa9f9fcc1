package com.pelrolia.sdk.presentation.pelrolia_home.adapter

/**
 * Told which how-it-works row was tapped, so that row expands and the others collapse.
 */
internal interface LoyaltyFaqListener {
    fun collsapExpendClick(selectedPosition: Int)
}
