/*
 * Pairs a message with an ordered list of FlashStep entries and parcels the list by hand: a count
 * first, then each step's own fields in sequence.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlashTermsCondition(
    @SerializedName("MESSAGE")
    val title: String,
    @SerializedName("STEPS")
    val steps: List<FlashStep>
) : Parcelable {
    /**
     * The count read first sets the list's capacity and drives the loop. Each step is rebuilt
     * through FlashStep.CREATOR, which reads exactly what FlashStep.writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.let { source ->
            val count = source.readInt()
            ArrayList<FlashStep>(count).apply {
                repeat(count) {
                    add(FlashStep.CREATOR.createFromParcel(source))
                }
            }
        })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            // With two steps, the Parcel holds the message, then 2, then an int and three strings
            // for each step; no class name is written, so the reader must already know the type.
            writeInt(steps.size)
            steps.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashTermsCondition> {
        override fun createFromParcel(parcel: Parcel): FlashTermsCondition {
            return FlashTermsCondition(parcel)
        }

        override fun newArray(size: Int): Array<FlashTermsCondition?> {
            return arrayOfNulls(size)
        }
    }
}
