/*
 * Pairs English and Arabic FlashTermsCondition records from the Gson keys En and Ar, and parcels
 * them back to back through each record's own writer and CREATOR.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LanguageFlashTermsCondition(
    @SerializedName("En")
    val en: FlashTermsCondition,

    @SerializedName("Ar")
    val ar: FlashTermsCondition
) : Parcelable {
    /**
     * No presence marker is written, so reading depends entirely on en coming before ar.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        en.writeToParcel(parcel, flags)
        ar.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LanguageFlashTermsCondition> {
        /**
         * The first read fills en and the second fills ar, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): LanguageFlashTermsCondition {
            return LanguageFlashTermsCondition(
                FlashTermsCondition.CREATOR.createFromParcel(parcel),
                FlashTermsCondition.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LanguageFlashTermsCondition?> {
            return arrayOfNulls(size)
        }
    }
}
