package com.pelrolia.sdk.presentation.pelrolia_home.viewmodel

import com.pelrolia.sdk.common.events.CTLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest
import com.pelrolia.sdk.domain.model.reward_history.Voucher
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel
import com.pelrolia.sdk.util.personalization.LoyaltyPersonalizationEvents

/**
 * Rewards list, details, redemption and potential earning, with the events the rewards screens
 * fire. Failures reach pelroliaFailureResponseLiveData.
 */
class LoyaltyRewardsOfferViewModel(private val useCase: RewardsOfferUseCase) : LoyaltyBaseViewModel() {

    fun getRewardOffers(brandName: String, countryName: String) =
        useCase.getRewardsOffer(brandName, countryName, pelroliaFailureResponseLiveData)

    fun getRewardOfferDetails(id: Int) = useCase.getRewardsOfferDetails(id, pelroliaFailureResponseLiveData)

    fun getRewardRedemption(rewardId: Int?, couponId: String?) =
        useCase.getRewardsOfferRedemption(rewardId, couponId, pelroliaFailureResponseLiveData)

    fun getPotentialEarningPoints(request: LoyaltyPotentialEarningRequest) =
        useCase.getPotentialEarning(request, pelroliaFailureResponseLiveData)

    fun setShowHistoryVisibility(show: Boolean) = LoyaltyPrefManager.Instance.loyaltyPrefManager.setShowHistoryStatus(show)

    /** The voucher shown in the empty-cart sheet right after a redemption. */
    fun prepareVoucherObject(couponCode: String?, reward: Reward?) = Voucher(false).apply {
        this.couponCode = couponCode
        this.rewardInfo = reward
    }

    fun fireEventRewardHomeViewed(points: Int) = LoyaltyTreasureDataEvents.trackLoyaltyHomePageEvent("ViewKFCLoyaltyHome", points.toString())

    fun fireEventBackIconClicked() = LoyaltyTreasureDataEvents.trackLoyaltyHomePageEvent("ClickedBackButton")

    fun fireExploreMenuClicked() = LoyaltyTreasureDataEvents.trackLoyaltyEmptyRewardsEvent("ClickedExploreMenu")

    fun fireEventHowItWorksClicked() = LoyaltyTreasureDataEvents.trackLoyaltyHomePageEvent("ClickedHowItWorks")

    fun fireRewardApiFailEvent() = LoyaltyTreasureDataEvents.trackLoyaltyErrorAlertEvent("RewardApiFailed")

    fun fireEventAlertViewViewed(message: String) = LoyaltyTreasureDataEvents.trackLoyaltyInlineAlertEvent(message, "Viewed")

    fun fireEventAlertViewClick(message: String) = LoyaltyTreasureDataEvents.trackLoyaltyInlineAlertEvent(message, "Clicked")

    fun fireEventPromotedBannerViewed(url: String, id: Int) =
        LoyaltyTreasureDataEvents.trackLoyaltyPromotedRewardBannerEvent("ViewPromotedBanner", url, id.toString())

    fun fireEventPromotedBannerClicked(url: String, id: Int) =
        LoyaltyTreasureDataEvents.trackLoyaltyPromotedRewardBannerEvent("ClickedPromotedBanner", url, id.toString())

    fun fireLoyaltyKFCLoyaltyHomeRewardsClicked(label: String?, id: Int?, pointsNeeded: Int) =
        LoyaltyTreasureDataEvents.trackLoyaltyRewardListEvent("ClickedReward", "", label, id?.toString(), pointsNeeded.toString())

    fun fireRedeemptionCTEvent(points: Int?, type: String?, rewardType: String?, value: Float?, name: String?, couponType: String?, partnerName: String?) =
        CTLoyaltyEvents.loyaltyTransaction(points, type, rewardType, value, name, couponType, partnerName)

    fun fireRedemptionFailed() = LoyaltyTreasureDataEvents.trackLoyaltyErrorAlertEvent("RedemptionFailed")

    fun fireNoCouponReceivedEvent() = LoyaltyTreasureDataEvents.trackLoyaltyCouponNotReceivedPopUpEvent("ViewCouponNotReceived")

    fun fireClickNoCouponReceivedEvent(action: String) =
        LoyaltyTreasureDataEvents.trackLoyaltyCouponNotReceivedPopUpEvent("ClickedCouponNotReceived", action)

    fun fireUnlockedPopViewed(couponCode: String?, couponName: String?) =
        LoyaltyTreasureDataEvents.trackLoyaltyRewardUnlockedPopUpEvent("ViewRewardUnlockedPopUp", couponCode, couponName)

    fun fireUnlockedPopClicked(action: String, couponCode: String?) =
        LoyaltyTreasureDataEvents.trackLoyaltyRewardUnlockedPopUpEvent("ClickedRewardUnlockedPopUp", couponCode, action = action)

    fun fireViewEmptyCartBottomSheetEvent(couponCode: String?, couponName: String) =
        LoyaltyTreasureDataEvents.trackLoyaltyEmptyCartEvent("ViewEmptyCartBottomSheet", "", couponCode, couponName)

    fun fireClickEmptyCartBottomSheetCta(action: String, couponCode: String?, couponName: String?) =
        LoyaltyTreasureDataEvents.trackLoyaltyEmptyCartEvent("ClickedEmptyCartBottomSheet", action, couponCode, couponName)

    fun firePotentialEarning(message: String?, couponCode: String?, couponName: String?) =
        LoyaltyTreasureDataEvents.trackLoyaltyViewCheckoutAmountEvent(message, couponCode, couponName)

    fun firePersonalizationAddEvent(id: Int?) = id?.let { LoyaltyPersonalizationEvents.addLoyaltyRewards(it) }

    fun firePersonalizationBannerClickEvent(id: Int?) = id?.let { LoyaltyPersonalizationEvents.viewLoyaltyBanner(it) }

    fun firePersonalizationViewLoyaltyRewardEvent(id: Int?) = id?.let { LoyaltyPersonalizationEvents.viewLoyaltyRewards(it) }
}
