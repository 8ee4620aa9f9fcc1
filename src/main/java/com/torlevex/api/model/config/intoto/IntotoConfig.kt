/*
 * Holds a theme switch, a default theme, two URL strings and seven background strings for
 * different screens as one Parcelable value, with @Parcelize generating the parcel code and every
 * field defaulting to null except enableTheme.
 */
package com.torlevex.api.model.config.intoto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntotoConfig(

    val enableTheme: Boolean?= false,

    val defaultTheme: String?= null,

    val recommendedUrl: String?= null,

    val favouriteUrl: String?= null,

    val bgProductList: String?= null,

    val bgUpsell: String?= null,

    val bgUpsellSelected: String?= null,

    val bgCart: String?= null,

    val bgCustomization: String?= null,

    val bgMakeItMeal: String?= null,

    val bgCompleteMeal: String?= null

) : Parcelable {

    /**
     * A result of 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

}
