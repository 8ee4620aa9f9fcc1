package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Types(
    @SerializedName("name") var name: String = "",
    @SerializedName("active") var active: Int = 0,
    @SerializedName("bonus") var bonus: String? = null,
    @SerializedName("catId") var catId: Int = 0,
    @SerializedName("id") var id: Int = 0
) : Serializable
