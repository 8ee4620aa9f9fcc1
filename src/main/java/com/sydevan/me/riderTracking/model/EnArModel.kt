package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable
import com.sydevan.me.data.preference.PrefManager
import com.google.gson.annotations.SerializedName

data class EnArModel(
        @SerializedName("Ar")
        val ar: String?,
        @SerializedName("En")
        val en: String?) : Parcelable {

    fun get(): String? {
        // Returns ar when the app language is Arabic, otherwise en. Either field may be null
        // even when the other is set.
        return if (PrefManager.isArabic()) ar else en
    }

    /** The text in the given language ("Ar" or "En"). */
    operator fun get(language: String?): String? = if ("ar".equals(language, true)) ar else en


    override fun writeToParcel(out: Parcel, parcelFlags: Int) {
        out.writeString(ar)
        out.writeString(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnArModel> {
        override fun createFromParcel(parcelIn: Parcel): EnArModel {
            // Reads ar and then en, the same order writeToParcel writes them. Swapping either side
            // would mix up the two strings.
            return EnArModel(parcelIn.readString(), parcelIn.readString())
        }

        override fun newArray(size: Int): Array<EnArModel?> {
            return arrayOfNulls(size)
        }
    }
}
