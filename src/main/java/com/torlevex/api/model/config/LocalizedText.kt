/*
 * Holds English and Arabic text, empty by default, read by Gson from En and Ar and parcelled as
 * two strings, English first.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LocalizedText(
    @SerializedName("En")
    val en: String = "",
    @SerializedName("Ar")
    val ar: String = ""
) : Parcelable {

    /**
     * Reads in the same en-then-ar order as writeToParcel; !! throws if either string comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ar)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocalizedText> {
        override fun createFromParcel(parcel: Parcel): LocalizedText {
            return LocalizedText(parcel)
        }

        override fun newArray(size: Int): Array<LocalizedText?> {
            return arrayOfNulls(size)
        }
    }
}
