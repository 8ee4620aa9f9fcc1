/*
 * Models a localized group of variations, mapped from JSON field names by Gson and also passed
 * between Android components as a Parcel. The parcel constructor and writeToParcel must handle
 * orientation, keyEn, keyAr and the Variation list in the same order. The key getter picks the
 * English or Arabic text from the shared CountryPrefManager instance, creating that instance first
 * if none exists.
 */
package com.torlevex.api.model.config.pizza

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

open class PizzaBundle(parcel: Parcel) : Parcelable {
    @SerializedName("key_en")
    @Expose
    var keyEn: String? = null

    @SerializedName("key_ar")
    @Expose
    var keyAr: String? = null

    @SerializedName("variations")
    @Expose
    var variations: List<Variation>? = null

    @SerializedName("orientation")
    @Expose
    var orientation: String? = null

    /**
     * Reads in the same order writeToParcel writes, so moving a line here or there puts strings
     * into the wrong fields.
     */
    init {
        orientation = parcel.readString()
        keyEn = parcel.readString()
        keyAr = parcel.readString()

        // Rebuilds each element through Variation.CREATOR; a null list written by writeTypedList
        // comes back as null, not empty.
        variations = parcel.createTypedArrayList(Variation.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    val key: String?
        get() {
            // Creates the shared preference manager on first use so the non-null assertion below
            // has an instance.
            if (CountryPrefManager.instance == null)
                CountryPrefManager.instance = CountryPrefManager()
            // Returns keyAr when the language is Arabic and keyEn otherwise, so a missing
            // translation gives null with no fallback.
            return if (CountryPrefManager.instance!!.isArabic)
                this.keyAr
            else
                this.keyEn
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orientation)
        dest.writeString(keyEn)
        dest.writeString(keyAr)

        dest.writeTypedList(variations)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Android looks it up when reading a PizzaBundle
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PizzaBundle> = object : Parcelable.Creator<PizzaBundle> {
            override fun createFromParcel(parcel: Parcel): PizzaBundle {
                return PizzaBundle(parcel)
            }

            override fun newArray(size: Int): Array<PizzaBundle?> {
                return arrayOfNulls(size)
            }
        }
    }



}
