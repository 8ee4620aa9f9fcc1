/*
 * Gson maps a category id and its product ids; absent fields keep these defaults.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductSequenceDC(
    @SerializedName("categoryId") val categoryId: Int? = null,
    @SerializedName("productIds") val productIds: List<Int>? = listOf()
)
