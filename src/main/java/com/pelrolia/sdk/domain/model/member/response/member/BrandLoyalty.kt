/*
 * Holds one brand's loyalty status and point balance, which Gson reads from JSON by the serialized
 * names, and passes them between Android components as a Parcelable. The parcel carries no field
 * names, so writeToParcel and Creator.createFromParcel must use the same ints in the same order.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrandLoyalty(
    @SerializedName("isLoyaltyMember")
    val isLoyaltyMember: Boolean?,
    @SerializedName("pointBalance")
    val pointBalance: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandLoyalty> = Creator()
    }

    class Creator : Parcelable.Creator<BrandLoyalty> {
        override fun createFromParcel(parcel: Parcel): BrandLoyalty {
            return BrandLoyalty(
                isLoyaltyMember = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                pointBalance = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BrandLoyalty?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows
        if (isLoyaltyMember == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isLoyaltyMember) 1 else 0)
        }
        if (pointBalance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pointBalance)
        }
    }
}
