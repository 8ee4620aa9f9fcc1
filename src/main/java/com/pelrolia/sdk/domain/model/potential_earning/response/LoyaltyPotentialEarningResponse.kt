package com.pelrolia.sdk.domain.model.potential_earning.response

import com.google.gson.annotations.SerializedName

data class LoyaltyPotentialEarningResponse(
    @SerializedName("showEstimates") val showEstimates: Boolean,
    @SerializedName("isStoreEnabled") val isStoreEnabled: Boolean,
    @SerializedName("earnEstimates") val earnEstimates: Double
)

data class LoyaltyActualEarningResponse(
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("actualEarning") val actualEarning: Int?
)
