/*
 * Holds lists of feedback reason strings in English and Arabic and returns the list that matches
 * the current language setting.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

open class FeedbackReasons (parcel: Parcel) :
    Parcelable {

    /**
     * Property initializers run in declaration order, so the Parcel is read English list first and
     * then Arabic, matching writeToParcel; swapping these fields would swap the lists on
     * unparceling.
     */
    @Expose
    @SerializedName(value = "En")
    var reasonsEn:ArrayList<String>?=parcel.createStringArrayList()
    @Expose
    @SerializedName(value = "Ar")
    var reasonsAr:ArrayList<String>?=parcel.createStringArrayList()

    /**
     * Returns the Arabic list when CountryPrefManager reports Arabic and the English one
     * otherwise; either may be null.
     */
    fun getReasons():ArrayList<String>?{
        return if (CountryPrefManager.getInstance().isArabic) reasonsAr else reasonsEn
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(reasonsEn)
        parcel.writeStringList(reasonsAr)

    }

    companion object CREATOR : Parcelable.Creator<FeedbackReasons> {
        override fun createFromParcel(parcel: Parcel): FeedbackReasons {
            return FeedbackReasons(parcel)
        }

        override fun newArray(size: Int): Array<FeedbackReasons?> {
            return arrayOfNulls(size)
        }
    }

}
