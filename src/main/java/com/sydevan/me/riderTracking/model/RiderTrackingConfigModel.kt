/*
 * Holds rider-tracking settings that Gson reads from JSON and that are passed between Android
 * components as a Parcelable. Every field is nullable, so writeToParcel puts an int flag before
 * each field (0 for absent, 1 for present) and then the value. createFromParcel reads the flags
 * and values back in the same field order. The nested messages and media models write their own
 * contents inline after their flag.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RiderTrackingConfigModel(
        @SerializedName("debounceTime")
        var debounceTime: Long?,
        @SerializedName("nextPingTime")
        var nextPingTime: Int?,
        @SerializedName("enabled")
        var enable: Boolean?,
        @SerializedName("messages")
        var riderTrackingMessagesModel: RiderTrackingMessagesModel?,
        @SerializedName("media")
        var media: RiderTrackingMedia?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format: debounceTime, nextPingTime, enable, messages,
     * media. For example, a null debounceTime and a nextPingTime of 5 produce 0, then 1 and 5.
     * Reordering a field or skipping a flag shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (debounceTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(debounceTime!!)
        }
        if (nextPingTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextPingTime!!)
        }
        if (enable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Parcel has no nullable boolean, so a present value takes two ints: the flag 1, then
            // 1 for true or 0 for false.
            out.writeInt(if (enable!!) 1 else 0)
        }
        if (riderTrackingMessagesModel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            riderTrackingMessagesModel!!.writeToParcel(out, flags)
        }
        if (media == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            media!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RiderTrackingConfigModel> {
        override fun createFromParcel(parcel: Parcel): RiderTrackingConfigModel {
            return RiderTrackingConfigModel(
                    debounceTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    nextPingTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                    enable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    riderTrackingMessagesModel = if (parcel.readInt() == 0) null else RiderTrackingMessagesModel.CREATOR.createFromParcel(parcel),
                    media = if (parcel.readInt() == 0) null else RiderTrackingMedia.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RiderTrackingConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
