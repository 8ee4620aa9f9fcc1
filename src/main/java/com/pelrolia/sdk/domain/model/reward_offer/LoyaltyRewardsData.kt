/*
 * Wraps a page of RewardData items with an isNextPage flag for paging.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class LoyaltyRewardsData(
    @SerializedName("data")
    val rewardData: List<RewardData>?,
    @SerializedName("isNextPage")
    var isNextPage: Boolean
)
