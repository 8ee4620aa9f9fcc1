/*
 * Holds the home widget's media for each user state plus a media type, as Gson reads them; a
 * missing key stays null.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class HomeWidgetImage(
    @SerializedName("loggedIn")
    val loggedInImg: String?,
    @SerializedName("noPointsLoggedIn")
    val noPointsLoggedInImg: String?,
    @SerializedName("nonLoggedIn")
    val nonLoggedInImg: String?,
    @SerializedName("mediaType")
    val mediaType: String?,
    @SerializedName("dormantLoggedIn")
    val dormantLoggedIn: String?
)
