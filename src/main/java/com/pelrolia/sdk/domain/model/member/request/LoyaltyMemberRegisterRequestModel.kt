package com.pelrolia.sdk.domain.model.member.request

import com.google.gson.annotations.SerializedName

data class LoyaltyMemberRegisterRequestModel(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?
)
