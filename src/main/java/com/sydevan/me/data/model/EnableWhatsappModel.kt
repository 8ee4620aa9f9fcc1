/*
 * Per-platform flags that Gson reads from keys android, ios and pwa; each one stays null when its
 * key is missing.
 */
package com.sydevan.me.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnableWhatsappModel(
     @SerializedName("android") var android: Int? = null,
    @SerializedName("ios") var ios: Int? = null,
    @SerializedName("pwa") var pwa: Int? = null

):Parcelable
