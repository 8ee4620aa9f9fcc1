package com.pelrolia.sdk.domain.model.profile.request

import com.google.gson.annotations.SerializedName

data class LoyaltyUpdateProfileRequestModel(
    @SerializedName("email") val email: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?
)
