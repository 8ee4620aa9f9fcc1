package com.pelrolia.sdk.domain.model.reward_history

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.reward_offer.Reward

data class LoyaltyRewardsHistoryResponse(
    @SerializedName("data") val rewardsHistoryList: ArrayList<RewardHistory>?,
    @SerializedName("vouchers") val vouchers: ArrayList<Voucher>?,
    @SerializedName("isNextPage") val isNextPage: Boolean?
)

/**
 * One points movement. action is "earn", "burn" or "expire"; actionType names what caused it
 * ("purchase", "redeem", "expire"...), and the dates are epoch milliseconds.
 */
data class RewardHistory(
    @SerializedName("action") val action: String?,
    @SerializedName("actionType") val actionType: String,
    @SerializedName("metricAmount") val metricAmount: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("descriptionAr") val descriptionAr: String?,
    @SerializedName("createdAt") val createdAt: Long?,
    @SerializedName("expiresAt") val expiresAt: Long?,
    @SerializedName("couponId") val couponId: String?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("orderId") val orderId: String?,
    @SerializedName("offerType") val offerType: String?,
    @SerializedName("rewardInfo") val rewardInfo: Reward?,
    @SerializedName("country") val country: String? = null
) {
    /**
     * Any language but "En" (any case) returns the Arabic text, as Reward does.
     */
    fun getLocalizedSubHeading(language: String): String {
        return if (language.equals("En", ignoreCase = true)) {
            description ?: ""
        } else {
            descriptionAr ?: ""
        }
    }
}
