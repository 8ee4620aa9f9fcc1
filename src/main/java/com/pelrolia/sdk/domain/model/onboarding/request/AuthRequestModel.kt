package com.pelrolia.sdk.domain.model.onboarding.request

import com.google.gson.annotations.SerializedName

data class AuthRequestModel(
    @SerializedName("token") val token: String?
)
