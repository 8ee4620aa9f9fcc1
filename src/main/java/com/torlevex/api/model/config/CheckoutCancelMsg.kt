/*
 * Holds a checkout cancellation message in English and Arabic, filled from the En and Ar JSON keys
 * or from a Parcel. Its msg property returns the text that matches the app language.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

class CheckoutCancelMsg : Parcelable {

    @SerializedName("En")
    var en: String?

    @SerializedName("Ar")
    var ar: String?

    constructor(`in`: Parcel) {
        // Reads en then ar, the same order in which writeToParcel writes them.
        en = `in`.readString()
        ar = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(en)
        dest.writeString(ar)
    }

    /**
     * Returns en only when getAppLanguage() equals "En" in any letter case, such as "en"; every
     * other language value yields ar.
     */
    val msg: String?
        get() = if (CountryPrefManager.getInstance().getAppLanguage().equals("En", ignoreCase = true)) en else ar

    companion object {
        @JvmField
        val CREATOR: Creator<CheckoutCancelMsg> =
            object : Creator<CheckoutCancelMsg> {
                override fun createFromParcel(`in`: Parcel): CheckoutCancelMsg {
                    return CheckoutCancelMsg(`in`)
                }

                override fun newArray(size: Int): Array<CheckoutCancelMsg?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
