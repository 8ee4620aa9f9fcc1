/*
 * Serializable Gson model for mode settings: a numeric bonus that defaults to 0.0, and an optional
 * shimmer_bonus string.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ModesConfigData (
    @SerializedName("bonus")
    val bonus: Double = 0.0,
    @SerializedName("shimmer_bonus")
    val shimmerBonus: String?,
    ): Serializable
