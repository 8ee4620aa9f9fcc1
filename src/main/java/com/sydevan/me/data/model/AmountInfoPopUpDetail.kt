/*
 * Parcelable popup content for an amount: a nullable localized title and description, parsed by
 * Gson.
 */
package com.sydevan.me.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountInfoPopUpDetail(
    @SerializedName("title") val title: Title?,
    @SerializedName("description") val description: Description?

) : Parcelable
