/*
 * Holds checkout preparation-time texts and image URLs from the config JSON; the key
 * orderCollectText fills commonText. writeToParcel puts a 0/1 flag before each nullable PrepTime
 * and before the default time, then writes the five strings. createFromParcel reads the same
 * sequence back, using the generated PrepTime creator, so both methods must change together.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class CheckoutPrepTextModel constructor(
    @SerializedName("beforePrepTime") val beforePrepTime: PrepTime?,
    @SerializedName("afterPrepTime") val afterPrepTime: PrepTime?,
    @SerializedName("defaultPrepTime") val defaultPrepTime: Int?,
    @SerializedName("orderCollectText") val commonText: String?,
    @SerializedName("timeLottieImageUrl") val timeLottieImageUrl: String?,
    @SerializedName("timeImageUrl") val timeImageUrl: String?,
    @SerializedName("CTA1Text") val ctaOneText: String?,
    @SerializedName("CTA2Text") val ctaTwoText: String?
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<CheckoutPrepTextModel> {
        override fun createFromParcel(parcel: Parcel): CheckoutPrepTextModel {
            // Each flag is read before its value, and a 0 yields null without reading anything
            // more. For example, a Parcel holding 0, 0, 1, 15 followed by the strings gives null
            // for both PrepTimes and 15 for defaultPrepTime.
            return CheckoutPrepTextModel(
                if (parcel.readInt() == 0) null else parcelableCreator<PrepTime>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PrepTime>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckoutPrepTextModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a 0/1 presence flag
        if (beforePrepTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            beforePrepTime.writeToParcel(dest, flags)
        }
        if (afterPrepTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            afterPrepTime.writeToParcel(dest, flags)
        }
        if (defaultPrepTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(defaultPrepTime)
        }
        // The strings need no flag because writeString records null itself, but they must stay in
        // the constructor's order.
        dest.writeString(commonText)
        dest.writeString(timeLottieImageUrl)
        dest.writeString(timeImageUrl)
        dest.writeString(ctaOneText)
        dest.writeString(ctaTwoText)
    }
}
