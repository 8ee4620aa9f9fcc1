package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName

data class RewardBannerResponse(
    @SerializedName("en") val englishData: RewardBannerLocalizedData?,
    @SerializedName("ar") val arabicData: RewardBannerLocalizedData?
) {
    fun getLocalizedData(language: String) = if (language.equals("En", true)) englishData else arabicData
}

data class RewardBannerLocalizedData(
    @SerializedName("rewardHome") val rewardHome: RewardHome?,
    @SerializedName("fqaList") val fqaList: LoyaltyFaqList?,
    @SerializedName("voucherPopUp") val voucherPopUp: VoucherPopUp?
)

class RewardHome {
    @SerializedName("superDeals")
    var superDeals: List<SuperDeal>? = null
}

class LoyaltyFaqList : ArrayList<LoyaltyFaqListItem>()

data class LoyaltyFaqListItem(
    @SerializedName("title") val title: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("stepsList") val stepsList: List<String>?
)

data class VoucherPopUp(
    @SerializedName("steps") val steps: List<String>?,
    @SerializedName("title") val title: String?,
    @SerializedName("buttonText") val buttonText: String?
)

data class OfferDescription(
    @SerializedName("title") val title: String?,
    @SerializedName("values") val values: List<String>?,
    var expanded: Boolean = false
)
