/*
 * Holds nullable LoyaltyDetails for the TRANSFER, ACTIVATE_AMR and EXCHANGE_POINTS keys read by
 * Gson, parcelled by the Parcelize plugin.
 */
package com.pelrolia.sdk.domain.model.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SolmeNoWidgetData(
    @SerializedName("TRANSFER")
    val transfer: LoyaltyDetails?,
    @SerializedName("ACTIVATE_AMR")
    val activateAmr: LoyaltyDetails?,
    @SerializedName("EXCHANGE_POINTS")
    val exchangePoints: LoyaltyDetails?,
) : Parcelable
