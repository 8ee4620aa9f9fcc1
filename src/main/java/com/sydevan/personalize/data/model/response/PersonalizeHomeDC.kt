/*
 * Holds personalized home sections for Gson, keeping each section as an untyped JsonElement so its
 * structure is parsed later.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class PersonalizeHomeDC(
    @SerializedName("hero_banner") val heroBanner: JsonElement? = null,
    @SerializedName("category") val category: JsonElement? = null,
    @SerializedName("bestsellers") val bestSellers: JsonElement? = null
)
