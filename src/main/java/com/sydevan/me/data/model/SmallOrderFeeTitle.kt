/*
 * English and Arabic fee title, read by Gson and made Parcelable by hand: writeToParcel writes en
 * and then ar, and the Parcel constructor reads them back in that order.
 */
package com.sydevan.me.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SmallOrderFeeTitle(
        @SerializedName("En") val en: String,
        @SerializedName("Ar") val ar: String ):Parcelable {
    /**
     * readString can return null, and toString turns that into the text "null", so both fields
     * stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString()
            ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(ar)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SmallOrderFeeTitle> {
        override fun createFromParcel(parcel: Parcel): SmallOrderFeeTitle {
            return SmallOrderFeeTitle(parcel)
        }

        override fun newArray(size: Int): Array<SmallOrderFeeTitle?> {
            return arrayOfNulls(size)
        }
    }
}
