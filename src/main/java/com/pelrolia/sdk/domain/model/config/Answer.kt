/*
 * Parcelable answer text read by Gson: description comes from the "desc" key, and all three
 * strings may be null.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Answer(
    @SerializedName("desc")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
) : Parcelable
