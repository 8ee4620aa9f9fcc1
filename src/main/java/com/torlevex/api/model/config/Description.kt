/*
 * Holds one text in English and Arabic, read from the JSON keys "En" and "Ar", and passes it
 * between Android components as a Parcelable.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Description(@SerializedName("En") val en:String?, @SerializedName("Ar") val ar:String?) : Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them, English first, and either one
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Description(en=$en, ar=$ar)"
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }


}
