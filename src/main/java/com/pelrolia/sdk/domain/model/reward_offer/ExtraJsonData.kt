/*
 * Holds extra offer data from JSON with paired En and Ar variants of the terms and coupon type;
 * the getters pick one variant by language code.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class ExtraJsonData(


    @SerializedName("tncEn")
    val tncListEn: List<String>?,

    @SerializedName("tncAr")
    val tncListAr: List<String>?,

    @SerializedName("couponType")
    val couponType: String?,

    @SerializedName("couponTypeAr")
    val couponTypeAr: String?,

    @SerializedName("type")
    val type: String? = "",

    @SerializedName("ribbon")
    val couponTag: String? = "",

    @SerializedName("couponDuration")
    val couponDuration: String? = "0",

    @SerializedName("durationUnit")
    val couponDurationUnit: String? = "",

    @SerializedName("offerType")
    val offerType: String? = ""


) {
    /**
     * "En" matches in any letter case, and every other code takes the Ar value; a null result
     * becomes an empty string.
     */
    fun getLocalizedCouponType(language: String): String = when {
        language.equals("En", true) -> couponType ?: ""
        else -> couponTypeAr ?: ""
    }
    /**
     * Same choice as above, but a missing list stays null.
     */
    fun getLocalizedTnc(language: String): List<String>? = when {
        language.equals("En", true) -> tncListEn
        else -> tncListAr
    }
}
