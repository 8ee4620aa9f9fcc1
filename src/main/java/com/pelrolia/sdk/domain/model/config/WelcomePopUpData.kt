package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class WelcomePopUpData(
    @SerializedName("lottieKey") val lottieKey: String?,
    @SerializedName("mediaType") val mediaType: String?
)
