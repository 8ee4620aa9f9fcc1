/*
 * Holds a heading text in two language variants, keyed Ar and En in the JSON, and parcels them as
 * two strings.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Heading(
    @SerializedName("Ar")
    val ar: String?,
    @SerializedName("En")
    val en: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Heading> = Creator()
    }

    class Creator : Parcelable.Creator<Heading> {
        override fun createFromParcel(parcel: Parcel): Heading {
            return Heading(
                ar = parcel.readString(),
                en = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Heading?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ar)
        dest.writeString(en)
    }
}
