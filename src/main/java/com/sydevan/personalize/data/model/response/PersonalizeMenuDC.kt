/*
 * Holds personalized menu data for Gson: category ids, product ordering entries and untyped
 * recommended-products JSON.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Nullable types let an explicit JSON null override the empty-list defaults.
 */
@Keep
data class PersonalizeMenuDC(
    @SerializedName("categories") val categories: List<Int>? = emptyList(),
    @SerializedName("productSequence") val productSequence: List<ProductSequenceDC>? = emptyList(),
    @SerializedName("recommendedProducts") val recommendedProducts: JsonElement? = null
)
