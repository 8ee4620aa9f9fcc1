/*
 * Models one selectable variation with English and Arabic text for its key, subtitle and alternate
 * key, plus two image strings, read from JSON by Gson and passed as a Parcel. The constructor
 * reads and writeToParcel writes the same eight strings in the same fixed order. The getters
 * alternateKey, getSubtitle and key each check the shared CountryPrefManager instance, creating it
 * if absent. They then return the Arabic field when isArabic is true and the English field
 * otherwise.
 */
package com.torlevex.api.model.config.pizza

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

open class Variation(parcel: Parcel) : Parcelable{
    @SerializedName("key_en")
    @Expose
    var keyEn: String? = null

    @SerializedName("key_ar")
    @Expose
    var keyAr: String? = null

    @SerializedName("subtitle_en")
    @Expose
    var subtitleEn: String? = null

    @SerializedName("subtitle_ar")
    @Expose
    var subtitleAr: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("image_local")
    @Expose
    var imageLocal: String? = null

    @SerializedName("alternate_key_en")
    @Expose
    var alternateKeyEn: String? = null

    @SerializedName("alternate_key_ar")
    @Expose
    var alternateKeyAr: String? = null

    /**
     * This order must match writeToParcel exactly; swapping image and imageLocal here would
     * silently swap the two values.
     */
    init {
        keyEn = parcel.readString()
        keyAr = parcel.readString()
        subtitleEn = parcel.readString()
        subtitleAr = parcel.readString()
        image = parcel.readString()
        imageLocal = parcel.readString()
        alternateKeyEn = parcel.readString()
        alternateKeyAr = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns alternateKeyAr when isArabic is true, else alternateKeyEn, with no fallback if the
     * chosen one is null.
     */
    val alternateKey: String?
        get() {
            if (CountryPrefManager.instance == null)
                CountryPrefManager.instance = CountryPrefManager()
            return if (CountryPrefManager.instance!!.isArabic) {
                this.alternateKeyAr
            } else {
                this.alternateKeyEn
            }
        }

    /**
     * A plain function rather than a property, but it chooses between subtitleAr and subtitleEn
     * the same way.
     */
    fun getSubtitle(): String? {
        if (CountryPrefManager.instance == null)
            CountryPrefManager.instance = CountryPrefManager()
        return if (CountryPrefManager.instance!!.isArabic) {
            this.subtitleAr
        } else {
            this.subtitleEn
        }
    }

    /**
     * Same choice for the main key: keyAr under Arabic, keyEn otherwise.
     */
    val key: String?
        get() {
            if (CountryPrefManager.instance == null)
                CountryPrefManager.instance = CountryPrefManager()
            return if (CountryPrefManager.instance!!.isArabic) this.keyAr else this.keyEn
        }

    /**
     * Each field is written as a string, and a null field is read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyEn)
        dest.writeString(keyAr)
        dest.writeString(subtitleEn)
        dest.writeString(subtitleAr)
        dest.writeString(image)
        dest.writeString(imageLocal)
        dest.writeString(alternateKeyEn)
        dest.writeString(alternateKeyAr)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Variation> = object : Parcelable.Creator<Variation> {
            override fun createFromParcel(parcel: Parcel): Variation {
                return Variation(parcel)
            }

            // Returns an array of the requested size with every slot null, for Android to fill.
            override fun newArray(size: Int): Array<Variation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
