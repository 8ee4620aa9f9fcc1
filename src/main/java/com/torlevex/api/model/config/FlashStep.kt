/*
 * Describes one numbered step of the flash terms, with title, description and icon strings, and
 * writes it to a Parcel or reads it back field by field.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlashStep(
    @SerializedName("STEP_NUMBER")
    val stepNumber: Int,

    @SerializedName("TITLE")
    val title: String,

    @SerializedName("DESCRIPTION")
    val description: String,

    @SerializedName("ICON")
    val icon: String
) : Parcelable {
    /**
     * The read order is number, title, description, icon, the same order writeToParcel uses; each
     * !! throws a NullPointerException when its string slot reads back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.apply {
            writeInt(stepNumber)
            writeString(title)
            writeString(description)
            writeString(icon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashStep> {
        override fun createFromParcel(parcel: Parcel): FlashStep {
            return FlashStep(parcel)
        }

        override fun newArray(size: Int): Array<FlashStep?> {
            return arrayOfNulls(size)
        }
    }
}
