/*
 * Describes an order status with a label, a status value, a message and a sub-message, all
 * optional; Gson maps the Mssg-spelled JSON keys onto the Msg properties, and the class copies the
 * four strings through a Parcel.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderStatusDetails(
    @SerializedName("text")
    val text : String?,
    @SerializedName("orderStatus")
    val orderStatus : String?,
    @SerializedName("orderStatusMssg")
    val orderStatusMsg : String?,
    @SerializedName("orderStatusSubMssg")
    val orderStatusSubMsg : String?,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(orderStatus)
        parcel.writeString(orderStatusMsg)
        parcel.writeString(orderStatusSubMsg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusDetails> {
        override fun createFromParcel(parcel: Parcel): OrderStatusDetails {
            return OrderStatusDetails(parcel)
        }

        override fun newArray(size: Int): Array<OrderStatusDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Defined after the companion but called by createFromParcel; it reads the four strings in the
     * exact order writeToParcel writes them, so nulls come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )
}
