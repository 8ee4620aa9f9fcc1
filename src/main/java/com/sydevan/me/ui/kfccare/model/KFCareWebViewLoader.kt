/*
 * Holds a URL, an optional header map and an app scheme, and copies them to and from a Parcel by
 * hand. writeToParcel and createFromParcel must keep the same order: url, appScheme, then a
 * presence flag followed by the map's size and its key/value pairs. The constructor takes headers
 * second, so the creator reorders the values it reads. hashCode mixes the same three fields; with
 * all three null it returns 0.
 */
package com.sydevan.me.ui.kfccare.model

import android.os.Parcel
import android.os.Parcelable

data class KFCareWebViewLoader(
    val url: String?,
    val headersList: HashMap<String, String>?,
    val appScheme: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(appScheme)

        val headersList = headersList
        // 0 marks a missing map, 1 is followed by its size and entries
        if (headersList == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(headersList.size)
            for ((key, value) in headersList) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

    override fun describeContents()= 0

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = result * 31 + (appScheme?.hashCode() ?: 0)
        // Uses the 31 multiplier per field, so swapping url and appScheme values changes the
        // result.
        result = result * 31 + (headersList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "KFCareWebViewLoader(url=$url, appScheme=$appScheme, headersList=$headersList)"

    companion object CREATOR : Parcelable.Creator<KFCareWebViewLoader> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): KFCareWebViewLoader {
            val url = parcel.readString()
            val appScheme = parcel.readString()
            // Only a flag of 0 gives a null map; any other value is followed by a count and pairs.
            val headersList = if (parcel.readInt() == 0)
                null
            else {
                val count = parcel.readInt()
                // The written size is used as the initial capacity, and exactly that many
                // key/value pairs are read back.
                val map = HashMap<String?, String?>(count)
                for (i in 0 until count) {
                    map[parcel.readString()] = parcel.readString()
                }
                // The cast is unchecked; entries are taken as read from the parcel.
                map as HashMap<String, String>
            }
            return KFCareWebViewLoader(url, headersList, appScheme)
        }

        override fun newArray(size: Int): Array<KFCareWebViewLoader?> = arrayOfNulls(size)
    }
}
