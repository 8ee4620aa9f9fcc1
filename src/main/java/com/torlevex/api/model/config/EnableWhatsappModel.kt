/*
 * Carries three nullable integer settings keyed by platform (android, ios, pwa) from JSON, and
 * writes them to a Parcel so that a null survives the round trip.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnableWhatsappModel(
    @SerializedName("android")
    var android: Int?=null,
    @SerializedName("ios")
    var ios: Int?=null,
    @SerializedName("pwa")
    var pwa: Int?=null
) : Parcelable {
    /**
     * Each field is read as a presence flag and then, only when the flag is nonzero, as its value.
     * Kotlin evaluates arguments left to right, so the reads follow the write order: android, ios,
     * pwa.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field writes only 0, while a set value writes 1 and then the value, so ios = 5 is
        // written as 1, 5.
        if(android==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(android!!)
        }
        if(ios==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(ios!!)
        }
        if(pwa==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(pwa!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnableWhatsappModel> {
        override fun createFromParcel(parcel: Parcel): EnableWhatsappModel {
            return EnableWhatsappModel(parcel)
        }

        override fun newArray(size: Int): Array<EnableWhatsappModel?> {
            return arrayOfNulls(size)
        }
    }

}
