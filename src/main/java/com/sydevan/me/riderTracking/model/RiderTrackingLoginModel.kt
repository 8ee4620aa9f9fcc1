/*
 * Gson-mapped token response holding access and refresh tokens, the token type and a detail
 * message, all nullable.
 */
package com.sydevan.me.riderTracking.model

import com.google.gson.annotations.SerializedName

data class RiderTrackingLoginModel (
    @SerializedName("access_token")
    val accessToken:String?,
    @SerializedName("refresh_token")
    val refreshToken:String?,
    @SerializedName("token_type")
    val tokenType:String?,
    @SerializedName("detail")
    val detail:String?
)
