package com.pelrolia.sdk.domain.model.onboarding

import com.google.gson.annotations.SerializedName

data class AuthResponseModel(
    @SerializedName("isMember") val isMember: Boolean?
)
