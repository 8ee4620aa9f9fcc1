package com.pelrolia.sdk.domain.model.reward_history

import com.google.gson.annotations.SerializedName

data class LoyaltyRewardsHistoryResponse(
    @SerializedName("data") val data: ArrayList<RewardHistory>?,
    @SerializedName("isNextPage") val isNextPage: Boolean?
)

data class RewardHistory(
    @SerializedName("points") val points: Int?,
    @SerializedName("time") val time: Long?
)
