/*
 * Holds nullable title, desc and icon strings that Gson reads from the same-named JSON keys.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?
)
