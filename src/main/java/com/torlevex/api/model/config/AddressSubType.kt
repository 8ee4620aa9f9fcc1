/*
 * Holds one address sub-type entry from the config JSON and carries it between Android components
 * as a Parcelable. Gson fills it through the @SerializedName keys. The Parcel constructor and
 * writeToParcel move the same fields in the same order, so change them together; CREATOR calls
 * that constructor to rebuild instances. Entries sort by sequence through compareTo. Display
 * helpers pick a red or grey image and an English or Arabic name.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

class AddressSubType : Parcelable, Comparable<Any?> {
    @Expose
    @SerializedName("type")
    var type: String? = null

    /**
     * JvmName gives Java callers isEnable() instead of getEnable(); the other Boolean getters
     * below follow the same pattern.
     */
    @Expose
    @SerializedName("enable")
    @get:JvmName("isEnable")
    var enable = false

    @Expose
    @SerializedName("imagered")
    var imageRed: String? = null

    @Expose
    @SerializedName("imagegrey")
    var imageGrey: String? = null

    @Expose
    @SerializedName("visible")
    @get:JvmName("isVisible")
    var visible = false

    @Expose
    @SerializedName("visibleOnHome")
    private var visibleOnHome = false

    @Expose
    @SerializedName("default")
    var isDefault = false

    @Expose
    @SerializedName("sequence")
    var sequence = 0

    @Expose
    @SerializedName("image")
    var image: String? = null

    @Expose
    @SerializedName("imageAlt")
    var imageAlt: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("nameAr")
    var nameAr: String? = null

    @Expose
    @SerializedName("ServiceTypeVisibilityOnHome")
    @get:JvmName("isServiceTypeVisibilityOnHome")
    var serviceTypeVisibilityOnHome = false

    @Expose
    @SerializedName("ServiceTypeVisibilityOnLocation")
    @get:JvmName("isServiceTypeVisibilityOnLocation")
    var ServiceTypeVisibilityOnLocation = false

    @Expose
    @SerializedName("comingSoon")
    @get:JvmName("isComingSoon")
    var comingSoon = false

    var isSelectedService = false
    var isSelected = false

    constructor()
    /**
     * Sets only type and enable; every other field keeps its default of null, false or 0.
     */
    constructor(type: String?, enable: Boolean) {
        this.enable = enable
        this.type = type
    }

    constructor(type: String?, enable: Boolean, visible: Boolean) {
        this.enable = enable
        this.type = type
        this.visible = visible
    }

    // Reads and writes the service-type home visibility, not the raw visibleOnHome flag
    var isVisibleOnHome: Boolean
        get() = serviceTypeVisibilityOnHome
        set(visibleOnHome) {
            serviceTypeVisibilityOnHome = visibleOnHome
        }

    /**
     * Returns imageRed for the selected state and imageGrey otherwise; either may be null if the
     * JSON left it out.
     */
    fun getSelectedImage(selected: Boolean): String? {
        return if (selected) imageRed else imageGrey
    }

    /**
     * Picks nameAr when CountryPrefManager reports Arabic and name otherwise, with no fallback
     * between them, so a missing nameAr yields null.
     */
    val localizedName: String?
        get() = if (CountryPrefManager.getInstance().isArabic) nameAr else name

    /**
     * Each Boolean is read as one byte, nonzero meaning true, matching the 1/0 bytes that
     * writeToParcel writes in the same order; reading any field out of order would shift every
     * later field.
     */
    constructor(`in`: Parcel) {
        type = `in`.readString()
        enable = `in`.readByte().toInt() != 0
        visible = `in`.readByte().toInt() != 0
        visibleOnHome = `in`.readByte().toInt() != 0
        isDefault = `in`.readByte().toInt() != 0
        sequence = `in`.readInt()
        image = `in`.readString()
        imageAlt = `in`.readString()
        imageRed = `in`.readString()
        imageGrey = `in`.readString()
        name = `in`.readString()
        nameAr = `in`.readString()
        serviceTypeVisibilityOnHome = `in`.readByte().toInt() != 0
        ServiceTypeVisibilityOnLocation = `in`.readByte().toInt() != 0
        comingSoon = `in`.readByte().toInt() != 0
        isSelectedService = `in`.readByte().toInt() != 0
        isSelected = `in`.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeByte((if (enable) 1 else 0).toByte())
        dest.writeByte((if (visible) 1 else 0).toByte())
        dest.writeByte((if (visibleOnHome) 1 else 0).toByte())
        dest.writeByte((if (isDefault) 1 else 0).toByte())
        dest.writeInt(sequence)
        dest.writeString(image)
        dest.writeString(imageAlt)
        dest.writeString(imageRed)
        dest.writeString(imageGrey)
        dest.writeString(name)
        dest.writeString(nameAr)
        dest.writeByte((if (serviceTypeVisibilityOnHome) 1 else 0).toByte())
        dest.writeByte((if (ServiceTypeVisibilityOnLocation) 1 else 0).toByte())
        dest.writeByte((if (comingSoon) 1 else 0).toByte())
        dest.writeByte((if (isSelectedService) 1 else 0).toByte())
        dest.writeByte((if (isSelected) 1 else 0).toByte())
    }

    /**
     * Orders by ascending sequence: sequence 3 against 5 gives -2, so the first entry sorts
     * earlier. Any other type compares as equal (0).
     */
    override fun compareTo(o: Any?): Int {
        return if (o is AddressSubType) {
            sequence - o.sequence
        } else 0
    }

    /**
     * Like isVisibleOnHome, this exposes the ServiceTypeVisibilityOnLocation field, and
     * setVisibleOnLocation below writes that same field.
     */
    val isVisibleOnLocation: Boolean
        get() = ServiceTypeVisibilityOnLocation

    fun setVisibleOnLocation(visibleOnLocation: Boolean) {
        ServiceTypeVisibilityOnLocation = visibleOnLocation
    }

    companion object {
        @JvmField
        val CREATOR: Creator<AddressSubType> = object : Creator<AddressSubType> {
            public override fun createFromParcel(`in`: Parcel): AddressSubType {
                return AddressSubType(`in`)
            }

            public override fun newArray(size: Int): Array<AddressSubType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
