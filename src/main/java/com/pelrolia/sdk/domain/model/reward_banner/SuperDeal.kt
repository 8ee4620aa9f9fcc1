package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuperDeal(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("campaignId") val campaignId: Int? = null,
    @SerializedName("sequence") var sequence: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("title1") val title1: String? = null,
    @SerializedName("title2") val title2: String? = null,
    @SerializedName("title3") val title3: String? = null,
    @SerializedName("title4") val title4: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("validTill") val validTill: String? = null,
    @SerializedName("expiresAt") val expiresAt: String? = null,
    @SerializedName("actionName") val actionName: String? = null,
    @SerializedName("actionName2") val actionName2: String? = null,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("description") val description: ArrayList<OfferDescription>? = null,
    @SerializedName("metricAmount") val metricAmount: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("businessValue") val businessValue: Float? = null,
    @SerializedName("partnerName") val partnerName: String? = null,
    @SerializedName("rwdUnlockMsg") val rwdUnlockMsg: String? = null,
    @SerializedName("prdId") val prdId: Int? = null,
    @SerializedName("catId") val catId: Int? = null,
    @SerializedName("couponCode") val couponCode: String? = null,
    @SerializedName("linkTxt") val linkTxt: String? = null,
    @SerializedName("showProgressBar") val showProgressBar: Boolean? = null
) : Serializable
