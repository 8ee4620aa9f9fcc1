/*
 * Holds the loyalty configuration that Gson reads: numeric limits and flags at the root, campaign
 * and coupon-type data, and one ConfigData per language under the en and ar keys.
 * getLocalizedConfig picks one of the two language blocks from a language code.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyConfigResponse(
    @SerializedName("maxPopupCounter")
    val maxPopupCounter: Int?,
    @SerializedName("pointsExchange")
    val pointsExchange: Boolean? = false,
    @SerializedName("showLocationDisabledPopup")
    val showLocationDisabledPopup: Boolean? = false,
    @SerializedName("minimumCartValue")
    val minimumCartValue: Int?,
    @SerializedName("redemptionThreshold")
    val redemptionThreshold: Int?,
    @SerializedName("en")
    val englishConfigData: ConfigData,
    @SerializedName("ar")
    val arabicConfigData: ConfigData,
    @SerializedName("couponTypes")
    val couponsTypeList: LoyaltyCouponTagList,
    @SerializedName("activeCampaigns")
    var activeCampaigns: ArrayList<ActiveCampaignsData>? = arrayListOf(),
    @SerializedName("ctCheckRequired")
    var ctCheckRequired: Boolean? = true

) : Serializable {
    /**
     * The comparison ignores case, so "en" or "EN" returns englishConfigData; any other code, such
     * as "fr", returns arabicConfigData.
     */
    fun getLocalizedConfig(language: String) =
        if (language.equals("En", true)) {
            englishConfigData
        } else {
            arabicConfigData
        }
}
