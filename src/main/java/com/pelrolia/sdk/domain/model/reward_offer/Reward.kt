/*
 * Holds one reward parsed by Gson; several JSON keys map to differently named properties, such as
 * heading to label, metricAmount to pointsNeeded and rank to the mutable sequence. The getters
 * pick English or Arabic text by language code.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("subheadingAr")
    val descriptionAr: String?,
    @SerializedName("subheading")
    val description: String?,
    @SerializedName("effectivityEnd")
    val effectivityEnd: String?,
    @SerializedName("effectivityStart")
    val effectivityStart: String?,
    @SerializedName("extraJson")
    val extraJson: ExtraJsonData?,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("heading")
    val label: String? = "",
    @SerializedName("headingAr")
    val labelAr: String? = "",
    @SerializedName("originalImageUrl")
    val originalImageUrl: String?,
    @SerializedName("publishedAt")
    val publishedAt: String?,
    @SerializedName("metricAmount")
    val pointsNeeded: Int = 0,
    @SerializedName("sku")
    val sku: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("thumbImageUrl")
    val thumbImageUrl: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("rank")
    var sequence: Int?,
    @SerializedName("businessValue")
    val businessValue: Float?
){
    /**
     * Only a code equal to "En" ignoring case, such as "en" or "EN", picks label; any other code,
     * "ar" or empty included, picks labelAr, and a null value gives an empty string.
     */
    fun getLocalizedHeading(language: String): String {
        return if (language.equals("En", ignoreCase = true)) {
            label ?: ""
        } else {
            labelAr ?: ""
        }
    }
    /**
     * Uses the same rule as the heading, so "fr" returns descriptionAr.
     */
    fun getLocalizedSubHeading(language: String): String {
        return if (language.equals("En", ignoreCase = true)) {
            description ?:""
        } else {
            descriptionAr ?:""
        }
    }
}
