/*
 * Holds loyalty details that Gson maps from JSON keys and that Android components pass to each
 * other as a Parcelable. writeToParcel writes a 0/1 flag and the nested LoyaltyDetailsInfo when
 * present, then cta, desc, note and title. The Parcel constructor reads that same sequence back,
 * so the two must change together.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoyaltyDetails(
    @SerializedName("details")
    val details: LoyaltyDetailsInfo?,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    /**
     * Values are read by position and must match the writeToParcel order exactly. A flag of 0
     * gives null details and reads no nested data before cta.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else LoyaltyDetailsInfo.CREATOR.createFromParcel(source),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 0/1 marks whether details follow
        if (details == null) {
            writeInt(0)
        } else {
            writeInt(1)
            details.writeToParcel(this, flags)
        }
        writeString(cta)
        writeString(desc)
        writeString(note)
        writeString(title)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up when it
         * rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyDetails> = object : Parcelable.Creator<LoyaltyDetails> {
            override fun createFromParcel(source: Parcel): LoyaltyDetails = LoyaltyDetails(source)
            override fun newArray(size: Int): Array<LoyaltyDetails?> = arrayOfNulls(size)
        }
    }
}
