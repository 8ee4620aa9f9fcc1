/*
 * Carries one home widget's type, payload, current points, failure flag and name as mutable
 * fields. Each secondary constructor first runs the no-argument one, so any field it leaves
 * unassigned keeps its default. Parcelling goes through the CREATOR companion and a single int.
 */
package com.pelrolia.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

class LoyaltyHomeWidget() : Parcelable {
    /**
     * Stays -1 when built through the no-argument or parcel constructor.
     */
    var widgetType: Int = -1
    var widgetData: Any? = null
    var currentPoints: Int? = 0
    var isApiFailure: Boolean? = false
    var widgetName: String? = ""

    constructor(widgetType: Int, widgetData: Any?, points: Int) : this() {
        this.widgetType = widgetType
        this.widgetData = widgetData
        this.currentPoints = points
    }

    /**
     * A null apiFailure is stored as false.
     */
    constructor(widgetType: Int, widgetData: Any?, points: Int, apiFailure: Boolean?) : this() {
        this.widgetType = widgetType
        this.widgetData = widgetData
        this.isApiFailure = apiFailure ?: false
        this.currentPoints = points
    }

    /**
     * widgetName is stored as given, so it may become null.
     */
    constructor(widgetType: Int, widgetData: Any?, points: Int, apiFailure: Boolean?, widgetName: String?) : this() {
        this.widgetType = widgetType
        this.widgetData = widgetData
        this.isApiFailure = apiFailure ?: false
        this.currentPoints = points
        this.widgetName = widgetName
    }

    // Only a marker value is parcelled; the state itself is not restored.
    constructor(parcel: Parcel) : this() {
        // Reads and discards the int written by writeToParcel.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyHomeWidget> {
        override fun createFromParcel(parcel: Parcel): LoyaltyHomeWidget {
            return LoyaltyHomeWidget(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyHomeWidget?> {
            return arrayOfNulls(size)
        }
    }

}
