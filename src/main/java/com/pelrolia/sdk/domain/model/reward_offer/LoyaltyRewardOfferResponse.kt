/*
 * Holds one page of reward offers: point metrics, separate reward and partner-reward lists, paging
 * totals as strings, and a flag; the lists and flag stay writable after parsing.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics

data class LoyaltyRewardOfferResponse(
    @SerializedName("pointMetrics")
    val pointMetrics: PointMetrics?,
    @SerializedName("rewards")
       var rewards: List<Reward>?,
    @SerializedName("partnerRewards")
        var partnerRewards: List<Reward>?,
    @SerializedName("totalEntries")
    val totalEntries: String?,
    @SerializedName("totalPages")
    val totalPages: String?,
    @SerializedName("rewardPositionFirst")
    var rewardPositionFirst : Boolean
)
