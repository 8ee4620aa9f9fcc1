/*
 * Groups the media for four order stages (being prepared, on the way, ready and delivered), each
 * optional and mapped by Gson from snake_case keys. Parceling writes the stages in that fixed
 * order. Each stage is a 0/1 presence flag, followed, when present, by the detail's own url and
 * type strings. createFromParcel reads them back in the same order.
 */
package com.sydevan.me.riderTracking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RiderTrackingMedia(
        @SerializedName("being_prepared")
        var beingPrepared: RiderTrackingMediaDetail?,
        @SerializedName("on_the_way")
        var onTheWay: RiderTrackingMediaDetail?,
        @SerializedName("ready")
        var ready: RiderTrackingMediaDetail?,
        @SerializedName("delivered")
        var delivered: RiderTrackingMediaDetail?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A stage set to null writes only its 0 flag. With only ready set, the output is 0, 0, 1, url,
     * type, 0, and createFromParcel must consume the flags in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (beingPrepared == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            beingPrepared!!.writeToParcel(out, flags)
        }
        if (onTheWay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            onTheWay!!.writeToParcel(out, flags)
        }
        if (ready == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ready!!.writeToParcel(out, flags)
        }
        if (delivered == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            delivered!!.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RiderTrackingMedia> {
        /**
         * Each nested detail is read from the current parcel position, so its CREATOR must read
         * exactly the two strings its writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): RiderTrackingMedia {
            return RiderTrackingMedia(
                    beingPrepared = if (parcel.readInt() == 0) null else RiderTrackingMediaDetail.CREATOR.createFromParcel(parcel),
                    onTheWay = if (parcel.readInt() == 0) null else RiderTrackingMediaDetail.CREATOR.createFromParcel(parcel),
                    ready = if (parcel.readInt() == 0) null else RiderTrackingMediaDetail.CREATOR.createFromParcel(parcel),
                    delivered = if (parcel.readInt() == 0) null else RiderTrackingMediaDetail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RiderTrackingMedia?> {
            return arrayOfNulls(size)
        }
    }
}
