/*
 * Mutable, Serializable mode entry mapped by Gson. It pairs an optional ModesConfigData with
 * active, name and days values.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Modes(
    @SerializedName("config")
    var config: ModesConfigData?,
    @SerializedName("active")
    var active: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("days")
    var days: String = "",
    ): Serializable
