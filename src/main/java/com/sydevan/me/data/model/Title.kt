/*
 * Nullable English and Arabic title text, read by Gson from En and Ar.
 */
package com.sydevan.me.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    @SerializedName("En") val en: String?,
    @SerializedName("Ar") val ar: String?
) : Parcelable
