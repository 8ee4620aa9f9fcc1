/*
 * Pairs a title and a message, each an EnArModel, and parcels them by handing each nested value to
 * EnArModel's own writeToParcel and CREATOR. An int presence flag comes before each value, so
 * either one can be null. Title is written and read before message.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TitleMessageModel(
        @SerializedName("title")
        var title: EnArModel?,
        @SerializedName("message")
        var message: EnArModel?
        ) : Parcelable {

    // Each value is preceded by an int flag telling whether it is present
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else EnArModel.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) EnArModel.CREATOR.createFromParcel(parcel) else null
           )

    /**
     * A null title writes only 0. A present one writes 1 and then EnArModel's own fields, which
     * the constructor reads back through EnArModel.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val title = this.title
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        // message follows all of title's bytes, so title must be written in full first.
        val message = this.message
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleMessageModel> {
            override fun createFromParcel(parcel: Parcel): TitleMessageModel {
                return TitleMessageModel(parcel)
            }

            override fun newArray(size: Int): Array<TitleMessageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
