/*
 * Holds one rider-tracking order status as Gson reads it from JSON by its SerializedName keys, and
 * makes it Parcelable so Android can pass it between components. The private parcel constructor
 * reads the values in the same order that writeToParcel writes them: 24 strings, then a presence
 * flag and an optional int for statusCode, and finally message. Android rebuilds instances through
 * CREATOR, which calls that constructor. Any added, removed or reordered property must be changed
 * in both methods in the same way.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable type, so an absent JSON key or a string written to the parcel as
 * null has a place to land.
 */
data class RiderTrackingOrderStatusModel(
        @SerializedName("driverName")
        val driverName: String?,
        @SerializedName("driverPhone")
        val driverPhone: String?,
        @SerializedName("trackId")
        val trackId: String?,
        @SerializedName("orderDeliveredTime")
        val orderDeliveredTime: String?,
        @SerializedName("orderPickedTime")
        val orderPickedTime: String?,
        @SerializedName("estimatedTime")
        val estimatedTime: String?,
        @SerializedName("driverReachedCustomerGeofenceTime")
        val driverReachedCustomerGeofenceTime: String?,
        @SerializedName("storeId")
        val storeId: String?,
        @SerializedName("orderId")
        val orderId: String?,
        @SerializedName("orderStatusName")
        val orderStatusName: String?,
        @SerializedName("countryId")
        val countryId: String?,
        @SerializedName("brandId")
        val brandId: String?,
        @SerializedName("orderPosId")
        val orderPosId: String?,
        @SerializedName("externalOrderId")
        val externalOrderId: String?,
        @SerializedName("businessDate")
        val businessDate: String?,
        @SerializedName("createdAt")
        val createdAt: String?,
        @SerializedName("orderStatusId")
        val orderStatusId: String?,
        @SerializedName("customerPhone")
        val customerPhone: String?,
        @SerializedName("customerFirstName")
        val customerFirstName: String?,
        @SerializedName("customerLastName")
        val customerLastName: String?,
        @SerializedName("deliveryLocationLat")
        val deliveryLocationLat: String?,
        @SerializedName("deliveryLocationLng")
        val deliveryLocationLng: String?,
        @SerializedName("countryName")
        val countryName: String?,
        @SerializedName("brandName")
        val brandName: String?,
        @SerializedName("statusCode")
        val statusCode: Int?,
        @SerializedName("message")
        val message: String?
) : Parcelable {
    // Values are read by position only, so this order must match writeToParcel exactly. A single
    // mismatch shifts every later value into the wrong property. A string written as null is read
    // back as null.
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // A leading int flags whether the status code is present
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()) {
    }

    // Strings are written in declaration order: driverName is first and brandName is the 24th,
    // just before the statusCode block.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverName)
        parcel.writeString(driverPhone)
        parcel.writeString(trackId)
        parcel.writeString(orderDeliveredTime)
        parcel.writeString(orderPickedTime)
        parcel.writeString(estimatedTime)
        parcel.writeString(driverReachedCustomerGeofenceTime)
        parcel.writeString(storeId)
        parcel.writeString(orderId)
        parcel.writeString(orderStatusName)
        parcel.writeString(countryId)
        parcel.writeString(brandId)
        parcel.writeString(orderPosId)
        parcel.writeString(externalOrderId)
        parcel.writeString(businessDate)
        parcel.writeString(createdAt)
        parcel.writeString(orderStatusId)
        parcel.writeString(customerPhone)
        parcel.writeString(customerFirstName)
        parcel.writeString(customerLastName)
        parcel.writeString(deliveryLocationLat)
        parcel.writeString(deliveryLocationLng)
        parcel.writeString(countryName)
        parcel.writeString(brandName)
        // Copying the property into a local gives a plain Int after the null check, which writeInt
        // needs.
        val statusCode = this.statusCode
        // Parcel has no null int, so a flag comes first. A null writes only 0, while a code of 404
        // writes 1 and then 404. The reader takes the second int only when the flag is nonzero.
        if (statusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusCode)
        }
        // message sits after the flag and optional int, so the reader must consume those before it
        // reaches this string.
        parcel.writeString(message)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RiderTrackingOrderStatusModel> {
            override fun createFromParcel(parcel: Parcel): RiderTrackingOrderStatusModel {
                return RiderTrackingOrderStatusModel(parcel)
            }

            // Builds the typed array Android asks for when unparcelling arrays; every slot starts
            // null.
            override fun newArray(size: Int): Array<RiderTrackingOrderStatusModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
