/*
 * Holds one loyalty member's record, filled by Gson from the JSON keys named in each
 * SerializedName, and flattens it into an Android Parcel so it can be passed between components.
 * The Parcel has no field names, so writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order. Moving or adding a field on only one side shifts every later
 * read. The nested pointMetrics delegates to PointMetrics' own writeToParcel and CREATOR.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * pointMetrics is the only var, so it can be replaced after construction, while every other field
 * keeps its parsed value.
 */
data class LoyaltyMemberDetailModel(
  @SerializedName("accountId") val accountId: String?,
  @SerializedName("brandId") val brandId: String?,
  @SerializedName("cCode") val cCode: String?,
  @SerializedName("channel") val channel: String?,
  @SerializedName("createdAt") val createdAt: Long,
  @SerializedName("dob") val dob: String?,
  @SerializedName("email") val email: String?,
  @SerializedName("extUserId") val extUserId: String?,
  @SerializedName("firstName") val firstName: String?,
  @SerializedName("fullPhnNo") val fullPhnNo: String?,
  @SerializedName("gender") val gender: String?,
  @SerializedName("_id") val id: String?,
  @SerializedName("lastName") val lastName: String?,
  @SerializedName("marketId") val marketId: String?,
  @SerializedName("masterId") val masterId: String?,
  @SerializedName("phnNo") val phnNo: String?,
  @SerializedName("pointMetrics") var pointMetrics: PointMetrics?,
  @SerializedName("receiveMailOffers") val receiveMailOffers: Boolean?,
  @SerializedName("receiveMobileAppOffers") val receiveMobileAppOffers: Boolean?,
  @SerializedName("receiveSmsOffers") val receiveSmsOffers: Boolean?,
  @SerializedName("status") val status: String?,
  @SerializedName("updatedAt") val updatedAt: Long?,
  @SerializedName("__v") val v: Int?,
  @SerializedName("memberStatus") val memberStatus: String?,
):Parcelable

{
  // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readLong(),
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
    if (parcel.readInt() == 0) null else PointMetrics.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readLong(),
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString()
  ) {
  }

  // Strings go straight to writeString, which accepts null, while nullable Boolean, Long, Int and
  // object fields get an int flag first. For example, receiveSmsOffers = false writes 1 then 0,
  // and null writes only 0, so a null field takes one slot and a present one takes two.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(accountId)
    parcel.writeString(brandId)
    parcel.writeString(cCode)
    parcel.writeString(channel)
    // createdAt is a non-null Long, so it is written without a flag, matching the bare readLong in
    // the constructor.
    parcel.writeLong(createdAt)
    parcel.writeString(dob)
    parcel.writeString(email)
    parcel.writeString(extUserId)
    parcel.writeString(firstName)
    parcel.writeString(fullPhnNo)
    parcel.writeString(gender)
    parcel.writeString(id)
    parcel.writeString(lastName)
    parcel.writeString(marketId)
    parcel.writeString(masterId)
    parcel.writeString(phnNo)
    // A local copy is needed because pointMetrics is a var, and Kotlin cannot smart-cast a mutable
    // property after the null check.
    val pointMetrics = this.pointMetrics
    if (pointMetrics == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested object writes into the same parcel, so its data sits between its flag and
      // receiveMailOffers, where the constructor reads it back.
      pointMetrics.writeToParcel(parcel, flags)
    }
    val receiveMailOffers = this.receiveMailOffers
    if (receiveMailOffers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The Boolean is stored as an int 1 or 0, and the reader treats any nonzero value as true.
      parcel.writeInt(if (receiveMailOffers) 1 else 0)
    }
    val receiveMobileAppOffers = this.receiveMobileAppOffers
    if (receiveMobileAppOffers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (receiveMobileAppOffers) 1 else 0)
    }
    val receiveSmsOffers = this.receiveSmsOffers
    if (receiveSmsOffers == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (receiveSmsOffers) 1 else 0)
    }
    parcel.writeString(status)
    val updatedAt = this.updatedAt
    if (updatedAt == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(updatedAt)
    }
    val v = this.v
    if (v == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(v)
    }
    // memberStatus is written last to match the final readString in the constructor.
    parcel.writeString(memberStatus)
  }

  // Zero means the parcel carries no special objects such as file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // Android rebuilds instances through this CREATOR, and newArray gives an all-null array for the
  // framework to fill.
  companion object CREATOR : Parcelable.Creator<LoyaltyMemberDetailModel> {
    override fun createFromParcel(parcel: Parcel): LoyaltyMemberDetailModel {
      return LoyaltyMemberDetailModel(parcel)
    }

    override fun newArray(size: Int): Array<LoyaltyMemberDetailModel?> {
      return arrayOfNulls(size)
    }
  }
}
