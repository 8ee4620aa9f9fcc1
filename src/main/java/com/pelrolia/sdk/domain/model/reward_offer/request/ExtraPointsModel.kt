/*
 * Gson request body whose phoneNumber is sent under the JSON key phnNo.
 */
package com.pelrolia.sdk.domain.model.reward_offer.request

import com.google.gson.annotations.SerializedName

data class ExtraPointsModel(
    @SerializedName("cCode") val cCode: String?,
    @SerializedName("phnNo") val phoneNumber: String?
)
