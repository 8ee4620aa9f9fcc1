package com.pelrolia.sdk.domain.model.onboarding

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel

data class AuthResponseModel(
    @SerializedName("isMember") val isMember: Boolean?
) {
    @SerializedName("isStoreEnabled") var isStoreEnabled: Boolean = false
    @SerializedName("memberDetail") var memberDetailModel: LoyaltyMemberDetailModel? = null
    /** The home widget's media type and banner, and the points needed to redeem, set by the home screen. */
    var mediaType: String? = null
    var tempDataHolder: String? = null
    var redemptionThreshold: Int = 0

    val isLoyaltyMember: Boolean get() = isMember == true
}
