/*
 * Holds one country's record, with JSON keys mapped to fields by Gson annotations, and carries it
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the parcel constructor reads them back in that same order, so the two must always change
 * together. CREATOR is what Android calls to rebuild instances from a Parcel.
 */
package com.torlevex.countrymanager.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountriesData(
    @SerializedName("country")
    val country: String?,
    @SerializedName("countryAr")
    val countryAr: String?,
    @SerializedName("defaultCCode")
    val defaultCCode: String?,
    @SerializedName("flagImage")
    private val flagImage: String?,
    @SerializedName("fullCountryName")
    val fullCountryName: String?,
    @SerializedName("shortCountryName")
    val shortCountryName: String?,
    @SerializedName("countryGeoFenceCoords")
    private var countryGeoFenceCoords: List<List<Double>>,
    @SerializedName("countrySwitchInterval")
    val countrySwitchInterval: Int
) : Parcelable {
    /**
     * Reads the six strings first, then the nested coordinate list, then the interval, matching
     * the write order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<List<Double>>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Each inner list starts with its own length; an outer count of zero gives an
                // empty coordinate list.
                val sublistSize = parcel.readInt()
                val sublist = mutableListOf<Double>()
                repeat(sublistSize) {
                    sublist.add(parcel.readDouble())
                }
                add(sublist)
            }
        },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(countryAr)
        parcel.writeString(defaultCCode)
        parcel.writeString(flagImage)
        parcel.writeString(fullCountryName)
        parcel.writeString(shortCountryName)
        // Nested lists are flattened as the outer count, then for each inner list its size
        // followed by its values; [[1.0, 2.0]] becomes 1, 2, 1.0, 2.0.
        parcel.writeInt(countryGeoFenceCoords.size)
        for (sublist in countryGeoFenceCoords) {
            parcel.writeInt(sublist.size)
            for (value in sublist) {
                parcel.writeDouble(value)
            }
        }
        parcel.writeInt(countrySwitchInterval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountriesData> {
        override fun createFromParcel(parcel: Parcel): CountriesData {
            return CountriesData(parcel)
        }

        override fun newArray(size: Int): Array<CountriesData?> {
            return arrayOfNulls(size)
        }
    }
}
