/*
 * Describes one link between a member and a vendor account, with flags for whether the link is
 * active and whether the member is deleted. All five fields are non-null, so the parcel holds them
 * in fixed order with no presence flags: id, isActive, isMemberDeleted, vendor, vendorMemberId.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntegrationId(
    @SerializedName("id")
    val id: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isMemberDeleted")
    val isMemberDeleted: Boolean,
    @SerializedName("vendor")
    val vendor: String,
    @SerializedName("vendorMemberId")
    val vendorMemberId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntegrationId> = Creator()
    }

    class Creator : Parcelable.Creator<IntegrationId> {
        override fun createFromParcel(parcel: Parcel): IntegrationId {
            return IntegrationId(
                id = parcel.readString()!!,
                isActive = parcel.readInt() != 0,
                isMemberDeleted = parcel.readInt() != 0,
                vendor = parcel.readString()!!,
                vendorMemberId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IntegrationId?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isMemberDeleted) 1 else 0)
        dest.writeString(vendor)
        dest.writeString(vendorMemberId)
    }
}
