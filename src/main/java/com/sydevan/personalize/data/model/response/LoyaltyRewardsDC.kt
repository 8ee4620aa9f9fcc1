/*
 * Gson model for the loyalty rewards response, keeping "list" as a raw JsonElement that callers
 * parse themselves.
 */
package com.sydevan.personalize.data.model.response

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
internal data class LoyaltyRewardsDC(
    @SerializedName("list")
    val list: JsonElement? = null
)
