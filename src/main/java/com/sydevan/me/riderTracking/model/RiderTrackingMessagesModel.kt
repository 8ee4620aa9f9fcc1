/*
 * Holds six optional title-and-message blocks whose Gson field names match the JSON keys, and
 * makes the set Parcelable. Writing and reading share one layout: for each field in declaration
 * order, an int presence flag comes first, and the nested TitleMessageModel data follows only when
 * the flag is 1. The parcel constructor must read in the same order that writeToParcel writes.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RiderTrackingMessagesModel (
    @SerializedName("thankYou")
    var thankYou: TitleMessageModel?,

    @SerializedName("onTimeCta")
    var onTimeCta: TitleMessageModel?,

    @SerializedName("delayedOrderCta")
    var delayedOrderCta: TitleMessageModel?,

    @SerializedName("notDeliveredCta")
    var notDeliveredCta: TitleMessageModel?,

    @SerializedName("delayedOrder")
    var delayedOrder: TitleMessageModel?,

    @SerializedName("notDelivered")
    var notDelivered: TitleMessageModel?

): Parcelable {
    /**
     * Each slot reads its flag. A 0 yields null and reads nothing more for that slot. Any other
     * value lets TitleMessageModel consume its own data. Reordering these lines misaligns every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TitleMessageModel.CREATOR.createFromParcel(parcel) },
    )

    /**
     * For example, if thankYou is null and onTimeCta is set, the parcel gets 0, then 1 followed by
     * the onTimeCta data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        thankYou?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        onTimeCta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        delayedOrderCta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        notDeliveredCta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        delayedOrder?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        notDelivered?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<RiderTrackingMessagesModel> {
        override fun createFromParcel(parcel: Parcel): RiderTrackingMessagesModel {
            return RiderTrackingMessagesModel(parcel)
        }

        override fun newArray(size: Int): Array<RiderTrackingMessagesModel?> {
            return arrayOfNulls(size)
        }
    }
}
