/*
 * Carries En and Ar strings from JSON and parcels them by hand; writeToParcel and the Parcel
 * constructor must keep the same en-then-ar order.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SmallOrderFeeTitle (
        @SerializedName("En")
        val en: String,
        @SerializedName("Ar")
        val ar: String
): Parcelable{
        /**
         * A null read from the parcel becomes the text "null" through toString rather than
         * failing.
         */
        constructor(parcel: Parcel) : this(
    parcel.readString().toString(), // Reads the En value
        parcel.readString().toString()  // Reads the Ar value
    )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(en)
            parcel.writeString(ar)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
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
