/*
 * Carries a member's point totals, mapped from JSON keys by Gson and passed between Android
 * components as a Parcelable. writeToParcel emits each field in declaration order as a flag, 1 or
 * 0, followed by the value only when it is non-null. createFromParcel reads that same sequence
 * back, so both must change together.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PointMetrics(
  @SerializedName("pointBalance") var pointBalance :Int? = 0,
  @SerializedName("totalBurnt") var totalBurnt :Int? = 0,
  @SerializedName("totalEarned") var totalEarned :Int? = 0,
  @SerializedName("totalExpired") var totalExpired :Int? = 0,
  @SerializedName("totalSaved") var totalSaved :Int? = 0,
  @SerializedName("expiringPoints") var expiringPoints :Int? = 0,
  @SerializedName("expiringAfter") var expiringAfter :Long? = 0
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<PointMetrics> {
    override fun createFromParcel(parcel: Parcel): PointMetrics {
      return PointMetrics(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<PointMetrics?> {
      return arrayOfNulls(size)
  }
  }
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The lambda returns Unit, which is non-null, so the elvis write of 0 runs only when the field
    // itself is null.
    pointBalance?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?: dest.writeInt(0)
    totalBurnt?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?:dest.writeInt(0)
    totalEarned?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?: dest.writeInt(0)
    totalExpired?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?: dest.writeInt(0)
    totalSaved?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?: dest.writeInt(0)
    expiringPoints  ?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    }?: dest.writeInt(0)
    expiringAfter ?.let {
      dest.writeInt(1)
      dest.writeLong(it)
    }?: dest.writeInt(0)
  }

}
