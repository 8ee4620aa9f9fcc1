/*
 * Holds two nullable strings from the JSON keys En and Ar and parcels them as two strings.
 */
package com.pelrolia.sdk.domain.model.member.response.member

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Note(
  @SerializedName("En") val en: String?,
  @SerializedName("Ar") val ar: String?
):Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
  ) {
  }

  /**
   * The order en then ar must match the two readString calls in the Parcel constructor, or the
   * values swap.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(en)
    parcel.writeString(ar)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Note> {
    override fun createFromParcel(parcel: Parcel): Note {
      return Note(parcel)
    }

    override fun newArray(size: Int): Array<Note?> {
      return arrayOfNulls(size)
    }
  }
}
