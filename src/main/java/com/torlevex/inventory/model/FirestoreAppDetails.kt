package com.torlevex.inventory.model

import android.os.Parcel
import android.os.Parcelable

data class FirestoreAppDetails(
    @JvmField
    var projectName: String,
    @JvmField
    var basePath: String,
    @JvmField
    var storeKey: String
) : Parcelable {

    // Parcelable: Writing data to the Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectName)
        parcel.writeString(basePath)
        parcel.writeString(storeKey)
    }

    // Parcelable: Describes the kinds of objects contained in this Parcelable's marshaled representation
    override fun describeContents(): Int = 0

    // Parcelable.Creator: Instantiating the object from the Parcel
    companion object CREATOR : Parcelable.Creator<FirestoreAppDetails> {
        override fun createFromParcel(parcel: Parcel): FirestoreAppDetails {
            // Reads follow the write order. The !! throws on a null string, but writeToParcel only
            // writes these non-null fields.
            return FirestoreAppDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FirestoreAppDetails?> {
            return arrayOfNulls(size)
        }
    }
}
