/*
 * Carries a nullable points value together with an isExpiry flag.
 */
package com.pelrolia.sdk.domain.model.reward_offer

data class AlertModel(var points: Int?, var isExpiry: Boolean)
