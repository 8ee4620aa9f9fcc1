/*
 * Maps upper-case result codes from JSON, such as DATE_EXPIRED or MOV, to display strings, with
 * one nullable field per code, so a code missing from the JSON leaves its field null.
 */
package com.torlevex.api.model.config

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionErrorMessage(
    @Expose
    @SerializedName("OK")
    val ok: String?,
    @Expose
    @SerializedName("DATE_EXPIRED")
    val dateExpired: String?,
    @Expose
    @SerializedName("SLOT_UNAVAILABLE")
    val slotUnavailable: String?,
    @Expose
    @SerializedName("USAGE_EXPIRED")
    val usageExpired: String?,
    @Expose
    @SerializedName("FREE_SHIPPING")
    val freeShipping: String?,
    @Expose
    @SerializedName("FLAT_SHIPPING")
    val flatShipping: String?,
    @Expose
    @SerializedName("SERVICE_TYPE_NOT_AVAILABLE")
    val serviceTypeNotAvailable: String?,
    @Expose
    @SerializedName("SUB_TOTAL")
    val subTotal: String?,
    @Expose
    @SerializedName("MOV")
    val mov: String?,
    @Expose
    @SerializedName("FREE_ITEM")
    val freeItem: String?
): Parcelable
