/*
 * Describes one option with Arabic and English names, integer visible and enable flags and a type
 * string, and picks the name that matches the app language.
 */
package com.torlevex.api.model.config

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torlevex.preference.CountryPrefManager

 /**
  * Property initializers run in declaration order, and each one takes the next Parcel value, so
  * the fields are read as name_ar, name_en, VISIBLE, ENABLE, type, the order writeToParcel uses.
  */
 open class GoGreenOptions(parcel: Parcel) :
    Parcelable {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("name_ar")
    var name_ar:String?=parcel.readString()
    @Expose(serialize = true, deserialize = true)
    @SerializedName("name_en")
    var name_en:String?=parcel.readString()
    /**
     * The JvmName gives Java callers the getter isVISIBLE instead of getVISIBLE, although the
     * value is an Int rather than a Boolean.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("VISIBLE")
    @get:JvmName("isVISIBLE")
    var VISIBLE:Int=parcel.readInt()
    @Expose(serialize = true, deserialize = true)
    @SerializedName("ENABLE")
    @get:JvmName("isENABLE")
    var ENABLE:Int=parcel.readInt()
    @Expose(serialize = true, deserialize = true)
    @SerializedName("type")
    var type:String ?=parcel.readString()
    /**
     * Returns name_en only when the app language equals "en" ignoring case, so "EN" counts as
     * English; any other language code returns name_ar.
     */
    fun getName(): String? {
        return if (CountryPrefManager.getInstance().getAppLanguage()
                .equals("en", ignoreCase = true)
        ) (name_en) else (name_ar)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name_ar)
        parcel.writeString(name_en)
        parcel.writeInt(VISIBLE)
        parcel.writeInt(ENABLE)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<GoGreenOptions> {
        override fun createFromParcel(parcel: Parcel): GoGreenOptions {
            return GoGreenOptions(parcel)
        }

        override fun newArray(size: Int): Array<GoGreenOptions?> {
            return arrayOfNulls(size)
        }
    }

}
