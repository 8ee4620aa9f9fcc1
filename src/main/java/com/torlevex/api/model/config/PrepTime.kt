/*
 * Pairs a heading with its text, read by Gson from matching JSON keys and parcelled through
 * @Parcelize.
 */
package com.torlevex.api.model.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PrepTime (
    @SerializedName("text")
    val text: String?,
    @SerializedName("heading")
    val heading: String?
): Parcelable
