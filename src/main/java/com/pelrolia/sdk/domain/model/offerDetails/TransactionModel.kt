/*
 * Holds transaction counts, a name and two earning figures, mapped from JSON keys by Gson and
 * marked Serializable; every field may be null.
 */
package com.pelrolia.sdk.domain.model.offerDetails

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TransactionModel(
        @SerializedName("deliveredCount") var deliveredCount: Int?,
        @SerializedName("count") var count: Int?,
        @SerializedName("name") var name: String?,
        @SerializedName("actualEarning") var actualEarning: Int?,
        @SerializedName("campaignEarning") var campaignEarning: Int?) : Serializable {
}
