/*
 * Holds optional English and Arabic text plus a pop image URL for each language, filled by Gson
 * from the annotated keys, and copies all four strings through a Parcel in one fixed order.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanguageText(
    @SerializedName("En")
    val En: String?,
    @SerializedName("Ar")
    val Ar: String?,
    @SerializedName("popImageUrlEn")
    val popImageUrlEn: String?,
    @SerializedName("popImageUrlAr")
    val popImageUrlAr: String?
) : Parcelable {

    /**
     * Reads En, Ar, popImageUrlEn and popImageUrlAr in the order writeToParcel writes them;
     * readString returns null where null was written, so absent values survive the trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(En)
        parcel.writeString(Ar)
        parcel.writeString(popImageUrlEn)
        parcel.writeString(popImageUrlAr)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LanguageText> {
        override fun createFromParcel(parcel: Parcel): LanguageText {
            return LanguageText(parcel)
        }

        override fun newArray(size: Int): Array<LanguageText?> {
            return arrayOfNulls(size)
        }
    }

}
