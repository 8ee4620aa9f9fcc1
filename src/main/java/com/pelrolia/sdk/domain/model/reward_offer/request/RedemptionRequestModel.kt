/*
 * Gson request body carrying one nullable storeId under the key storeId.
 */
package com.pelrolia.sdk.domain.model.reward_offer.request

import com.google.gson.annotations.SerializedName

data class RedemptionRequestModel(
    @SerializedName("storeId") val storeId: String?,
)
