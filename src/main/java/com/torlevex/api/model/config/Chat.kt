/*
 * Holds chat support settings read from the config JSON, with ENABLE parsed through
 * BooleanAdapter. It passes them between components as a Parcelable whose CREATOR reads the fields
 * back in the order writeToParcel writes them.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torlevex.api.utils.BooleanAdapter

data class Chat (

    @JsonAdapter(value = BooleanAdapter::class)
    @SerializedName("ENABLE") val enable : Boolean = false,
    @SerializedName("EASY_SUPPORT_BOT_ID") val easySupportBotId : String? = null,
    @SerializedName("EASY_SUPPORT_ACCESS_TOKEN_ANDROID") val easySupportAccessToken : String? = null,
    @SerializedName("EASY_SUPPORT_BASE_URL") val easySupportBaseUrl : String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as the int 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeString(easySupportBotId)
        parcel.writeString(easySupportAccessToken)
        parcel.writeString(easySupportBaseUrl)
    }

    companion object CREATOR : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            return Chat(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Chat?> {
            return arrayOfNulls(size)
        }
    }
}
