/*
 * Groups the loyalty entries under the keys kfc, phd and hrd with a total, as Gson parses them,
 * and passes them on as a Parcelable. Each nullable field is written as an int flag followed by
 * its contents. Each nested BrandLoyalty writes its own inner flags inside that slot. So the
 * creator must read the fields in the same order: kfc, phd, hrd, total.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExtraPointsModelResponse(
    @SerializedName("kfc")
    val kfc: BrandLoyalty?,
    @SerializedName("phd")
    val phd: BrandLoyalty?,
    @SerializedName("hrd")
    val hrd: BrandLoyalty?,
    @SerializedName("total")
    val total: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraPointsModelResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ExtraPointsModelResponse> {
        override fun createFromParcel(parcel: Parcel): ExtraPointsModelResponse {
            return ExtraPointsModelResponse(
                kfc = if (parcel.readInt() == 0) null else BrandLoyalty.CREATOR.createFromParcel(parcel),
                phd = if (parcel.readInt() == 0) null else BrandLoyalty.CREATOR.createFromParcel(parcel),
                hrd = if (parcel.readInt() == 0) null else BrandLoyalty.CREATOR.createFromParcel(parcel),
                total = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExtraPointsModelResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (kfc == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            kfc.writeToParcel(dest, flags)
        }
        if (phd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phd.writeToParcel(dest, flags)
        }
        if (hrd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hrd.writeToParcel(dest, flags)
        }
        // With all three brands and total null, the parcel holds just four zero ints; with
        // everything present, each brand adds a 1 plus its own inner ints.
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
    }
}
