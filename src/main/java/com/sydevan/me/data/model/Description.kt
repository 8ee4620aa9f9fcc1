/*
 * Nullable English and Arabic text that Gson reads from keys En and Ar.
 */
package com.sydevan.me.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Description(
    @SerializedName("En") val en: String?,
    @SerializedName("Ar") val ar: String?
) : Parcelable
