/*
 * Pairs a success popup with an optional login popup, read by Gson from upper-case keys and
 * parcelled by the Parcelize plugin.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SolmeNoPopupData(
    @SerializedName("SUCCESS_POPUP")
    val successPopup: LoyaltyDetailsPopup,
    @SerializedName("LOGIN_POPUP")
    val loginPopup: LoyaltyDetailsPopup?,
) : Parcelable
