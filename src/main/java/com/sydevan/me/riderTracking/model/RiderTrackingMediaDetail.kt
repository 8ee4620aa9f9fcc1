/*
 * Describes one media item by a URL and a type string, parceled as two strings in url-then-type
 * order with no presence flags, since writeString and readString carry nulls themselves.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RiderTrackingMediaDetail(
        @SerializedName("url")
        var url: String?,
        @SerializedName("type")
        var type: String?
) : Parcelable {

    /**
     * True only for the exact, case-sensitive type "application/json+lottie"; a null, empty or any
     * other type gives false.
     */
    val isLottie: Boolean
        get() = !(type == null || type!!.isEmpty()) && "application/json+lottie" == type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<RiderTrackingMediaDetail> {
        override fun createFromParcel(parcel: Parcel): RiderTrackingMediaDetail {
            return RiderTrackingMediaDetail(
                    url = parcel.readString(),
                    type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RiderTrackingMediaDetail?> {
            return arrayOfNulls(size)
        }
    }
}
