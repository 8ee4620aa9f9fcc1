/*
 * A compound address value with a visibility flag and two optional names, made Parcelable by hand:
 * writeToParcel writes the flag as an int and then both names, and the nested Creator reads them
 * back in that same order.
 */
package com.sydevan.me.data.model.villa_building_address

import android.os.Parcel
import android.os.Parcelable

data class CompoundAddress(val isVisible: Boolean = true, val compoundName: String? = "Compouna name hint", val compoundNameAr: String? = "Compund name hint") : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt((if (isVisible) 1 else 0))
        out.writeString(compoundName)
        out.writeString(compoundNameAr)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CompoundAddress> {
        override fun createFromParcel(parcel: Parcel): CompoundAddress {
            // Reads must follow the write order; any nonzero int restores as true, so a flag
            // written as 1 comes back true.
            return CompoundAddress(parcel.readInt() != 0, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CompoundAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompoundAddress> = Creator()
    }
}
