/*
 * Models one reward-history voucher whose annotated fields Gson fills from JSON keys, plus an
 * isFooter flag with no JSON key. It is Parcelable, but writeToParcel and the nested Creator move
 * only isFooter, so a voucher sent through a parcel comes back with every other field at its
 * declared default.
 */
package com.pelrolia.sdk.domain.model.reward_history

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.reward_offer.Reward

class Voucher : Parcelable{

    @SerializedName("couponCode")
    var couponCode: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null
        private set

    @SerializedName("expiryDate")
    var expiresDate: Long? = null
        private set

    @SerializedName("isConsumed")
    var isVoucherUsed: Boolean = false
        private set

    @SerializedName("expiresAt")
    var expiresAt: String? = null
        private set

    @SerializedName("rewardInfo")
    var rewardInfo: Reward? = null

    var isFooter: Boolean = false
    constructor(isFooter : Boolean) {
        this.isFooter = isFooter
    }

    @SerializedName("country")
    val country : String = ""



    // only isFooter is written to and read from the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFooter) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Voucher> {
        /**
         * Reads the single int from writeToParcel, where any nonzero value means true, so the two
         * must change together.
         */
        override fun createFromParcel(parcel: Parcel): Voucher {
            return Voucher(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }
}
