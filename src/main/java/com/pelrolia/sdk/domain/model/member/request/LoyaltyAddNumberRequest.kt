package com.pelrolia.sdk.domain.model.member.request

import com.google.gson.annotations.SerializedName

data class LoyaltyAddNumberRequest(
    @SerializedName("brand") val brand: String?,
    @SerializedName("cCode") val cCode: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("phnNo") val phnNo: String?,
    @SerializedName("cartKey") val cartKey: String?,
    @SerializedName("deviceId") val deviceId: String?
)
