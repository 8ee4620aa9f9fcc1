/*
 * Groups a titled, nullable list of rewards with its sequence, action type and type, as mapped by
 * Gson.
 */
package com.pelrolia.sdk.domain.model.reward_offer

import com.google.gson.annotations.SerializedName

data class RewardData(
    @SerializedName("rewardList")
    var rewardList: List<Reward>?,
    @SerializedName("sequence")
    var sequence : Int?,
    @SerializedName("title")
    var title : String?,
    @SerializedName("actionType")
    var actionType : String?,
    @SerializedName("type")
    var type : String?
)
