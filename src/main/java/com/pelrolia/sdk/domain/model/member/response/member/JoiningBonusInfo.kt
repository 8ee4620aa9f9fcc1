/*
 * Carries a joining bonus's expiry and amount, both kept as the strings the JSON gives them. They
 * are parcelled as two strings in order, expiresAt then metricAmount.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JoiningBonusInfo(
    @SerializedName("expiresAt")
    val expiresAt: String,
    @SerializedName("metricAmount")
    val metricAmount: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JoiningBonusInfo> = Creator()
    }

    class Creator : Parcelable.Creator<JoiningBonusInfo> {
        override fun createFromParcel(parcel: Parcel): JoiningBonusInfo {
            return JoiningBonusInfo(
                expiresAt = parcel.readString()!!,
                metricAmount = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<JoiningBonusInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiresAt)
        dest.writeString(metricAmount)
    }
}
