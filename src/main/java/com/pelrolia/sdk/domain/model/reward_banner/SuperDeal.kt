package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuperDeal(
    @SerializedName("id") val id: Int?,
    @SerializedName("campaignId") val campaignId: Int?,
    @SerializedName("sequence") var sequence: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("title1") val title1: String?,
    @SerializedName("title2") val title2: String?,
    @SerializedName("title3") val title3: String?,
    @SerializedName("title4") val title4: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("validTill") val validTill: String?,
    @SerializedName("expiresAt") val expiresAt: String?,
    @SerializedName("actionName") val actionName: String?,
    @SerializedName("actionName2") val actionName2: String?,
    @SerializedName("actionType") val actionType: String?,
    @SerializedName("description") val description: ArrayList<OfferDescription>?,
    @SerializedName("metricAmount") val metricAmount: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("businessValue") val businessValue: Double?,
    @SerializedName("partnerName") val partnerName: String?,
    @SerializedName("rwdUnlockMsg") val rwdUnlockMsg: String?,
    @SerializedName("prdId") val prdId: Int?,
    @SerializedName("catId") val catId: Int?,
    @SerializedName("couponCode") val couponCode: String?
) : Serializable
