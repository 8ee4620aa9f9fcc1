package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Types(
    @SerializedName("name") var name: String = "",
    @SerializedName("active") var active: Int = 0
) : Serializable
