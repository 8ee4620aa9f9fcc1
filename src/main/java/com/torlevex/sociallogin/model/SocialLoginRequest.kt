/*
 * Carries the fields of a social sign-in request, with JSON names set by @SerializedName, and can
 * be passed between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field means changing both
 * together.
 */
package com.torlevex.sociallogin.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class SocialLoginRequest() : Parcelable {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("medium")
    var medium: String? = null
    @SerializedName("socialKey")
    var socialKey: String? = null
    @SerializedName("addressId")
    var addressId: String? = null
    @SerializedName("addressType")
    var addressType: String? = null
    @SerializedName("token")
    var token: String? = null
    @SerializedName("enableMarketingConsent")
    @Expose var enableMarketingConsent: Boolean = false

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        email = parcel.readString()
        medium = parcel.readString()
        socialKey = parcel.readString()
        addressId = parcel.readString()
        addressType = parcel.readString()
        token = parcel.readString()
        enableMarketingConsent = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(medium)
        parcel.writeString(socialKey)
        parcel.writeString(addressId)
        parcel.writeString(addressType)
        parcel.writeString(token)
        // The boolean travels as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        parcel.writeByte(if (enableMarketingConsent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the framework finds the static Parcelable.Creator it needs to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SocialLoginRequest> {
        override fun createFromParcel(parcel: Parcel): SocialLoginRequest {
            return SocialLoginRequest(parcel)
        }

        override fun newArray(size: Int): Array<SocialLoginRequest?> {
            return arrayOfNulls(size)
        }
    }
}
