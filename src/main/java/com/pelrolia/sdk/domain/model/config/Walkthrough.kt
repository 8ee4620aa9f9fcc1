package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class Walkthrough(
    @SerializedName("tourList") val mTourList: ArrayList<Content>,
    @SerializedName("rwdHomeBgMobile") val rwdHomeBgMobile: String? = null,
    @SerializedName("mediaType") val mediaType: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("dormantBanner") val dormantBanner: String? = null
)
