/*
 * Holds campaign modes, types, a minimum order value and a bonus, each mapped from its Gson key.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class ActiveCampaignsConfig(
    @SerializedName("modes")
    var modes: ArrayList<Modes> = ArrayList(),
    @SerializedName("MIN_ORDER_VALUE")
    var minOrderValue: Int = 0,
    @SerializedName("bonus")
    var bonusPoint: Double = 0.0,
    @SerializedName("types")
    var types: ArrayList<Types> = ArrayList(),
) : Serializable
