/*
 * Holds a question, description, title and optional list of answers, mapped from JSON by Gson and
 * carried through Parcels. The list is written as a 0/1 presence flag, then its size, then each
 * Answer in turn, followed by the three strings. The Parcel constructor replays that layout.
 * LoyaltyDetails and LoyaltyDetailsPopup embed this type and depend on it reading exactly what it
 * wrote.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LoyaltyDetailsInfo(
    @SerializedName("ans")
    val answers: ArrayList<Answer>?,
    @SerializedName("desc")
    val description: String?,
    @SerializedName("ques")
    val question: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) {
            null
        } else {
            // The size comes before the items. A stored 2 means two Answer reads happen before
            // description is read. An empty list stores 0 and reads none.
            val size = source.readInt()
            ArrayList<Answer>(size).apply {
                repeat(size) { add(parcelableCreator<Answer>().createFromParcel(source)) }
            }
        },
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 0/1 marks whether the list follows, then its size and items
        if (answers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(answers.size)
            for (answer in answers) {
                answer.writeToParcel(this, flags)
            }
        }
        writeString(description)
        writeString(question)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyDetailsInfo> = object : Parcelable.Creator<LoyaltyDetailsInfo> {
            override fun createFromParcel(source: Parcel): LoyaltyDetailsInfo = LoyaltyDetailsInfo(source)
            override fun newArray(size: Int): Array<LoyaltyDetailsInfo?> = arrayOfNulls(size)
        }
    }
}
