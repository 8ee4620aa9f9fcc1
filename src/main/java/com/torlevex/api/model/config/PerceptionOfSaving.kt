/*
 * Holds saving-display switches plus an optional localized title and image, read by Gson from
 * upper-case keys. Each Boolean is parcelled as an int, 1 or 0, and each nullable object as a
 * presence int followed by its own strings; the Parcel constructor reads them back in that same
 * order.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PerceptionOfSaving(
    @SerializedName("ENABLE")
    val enable: Boolean = false,
    @SerializedName("MENU_LISTING")
    val menuListing: Boolean = false,
    @SerializedName("OTHER_SCREENS")
    val otherScreens: Boolean = false,
    @SerializedName("TITLE")
    val title: LocalizedText? = null,
    @SerializedName("IMAGE_URL")
    val imageUrl: LocalizedImageUrl? = null
) : Parcelable {

    /**
     * Example: enable true, menuListing false, otherScreens true, no title and an image give 1, 0,
     * 1, 0, 1, then the image's two strings; each nested CREATOR runs only when its marker is
     * nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { LocalizedText.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { LocalizedImageUrl.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(if (menuListing) 1 else 0)
        parcel.writeInt(if (otherScreens) 1 else 0)

        // The elvis branch runs only for a null title, since let here returns the Unit from
        // writeToParcel, which is never null.
        title?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        imageUrl?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PerceptionOfSaving> {
        override fun createFromParcel(parcel: Parcel): PerceptionOfSaving {
            return PerceptionOfSaving(parcel)
        }

        override fun newArray(size: Int): Array<PerceptionOfSaving?> {
            return arrayOfNulls(size)
        }
    }
}
