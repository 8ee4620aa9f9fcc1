/*
 * Holds three integer flash-delivery settings read from JSON and copies them through a Parcel as
 * plain ints.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlashConfig(
    @SerializedName("FLASH_COUNTRY_ENABLE")
    val flashCountryEnable: Int,

    @SerializedName("MAX_QTY")
    val maxQty: Int,

    @SerializedName("FLASH_DELIVERY_TIME")
    val flashDeliveryTime: Int
) : Parcelable {
    /**
     * Reads the ints in the order written below: the country enable flag, the maximum quantity and
     * the delivery time. Both lists must stay in step because a Parcel carries no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.apply {
            writeInt(flashCountryEnable)
            writeInt(maxQty)
            writeInt(flashDeliveryTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlashConfig> {
        override fun createFromParcel(parcel: Parcel): FlashConfig {
            return FlashConfig(parcel)
        }

        override fun newArray(size: Int): Array<FlashConfig?> {
            return arrayOfNulls(size)
        }
    }
}
