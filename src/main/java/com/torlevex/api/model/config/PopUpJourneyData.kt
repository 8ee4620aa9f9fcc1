/*
 * Holds pop-up content parsed by Gson: two image URLs, text, and two call-to-action labels read
 * from the keys CTA1Text and CTA2Text; every field is nullable, so absent keys stay null.
 */
package com.torlevex.api.model.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PopUpJourneyData (
    @SerializedName("popImageUrl")
    val popImageUrl: String?,
    @SerializedName("popDarkImageUrl")
    val popDarkImageUrl: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("CTA1Text")
    val ctaOneText: String?,
    @SerializedName("CTA2Text")
    val ctaTwoText: String?
): Parcelable
