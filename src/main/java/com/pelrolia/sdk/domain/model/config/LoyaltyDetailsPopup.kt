/*
 * Popup form of loyalty details with an extra subTitle, mapped from JSON by Gson and passed as a
 * Parcelable. writeToParcel writes a 0/1 flag and the nested LoyaltyDetailsInfo when present, then
 * cta, desc, note, title and subTitle. The Parcel constructor reads them back by position in that
 * order.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoyaltyDetailsPopup(
    @SerializedName("details")
    val details: LoyaltyDetailsInfo?,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subTitle")
    val subTitle: String?
) : Parcelable {
    /**
     * Strings are read by position, so the fifth readString is subTitle. Reordering either side
     * shifts every value after the change.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else LoyaltyDetailsInfo.CREATOR.createFromParcel(source),
        source.readString(),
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
            // The nested info writes its own flag, size and items inline, so its reader must
            // finish before cta is read.
            details.writeToParcel(this, flags)
        }
        writeString(cta)
        writeString(desc)
        writeString(note)
        writeString(title)
        writeString(subTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyDetailsPopup> = object : Parcelable.Creator<LoyaltyDetailsPopup> {
            override fun createFromParcel(source: Parcel): LoyaltyDetailsPopup = LoyaltyDetailsPopup(source)
            override fun newArray(size: Int): Array<LoyaltyDetailsPopup?> = arrayOfNulls(size)
        }
    }
}
