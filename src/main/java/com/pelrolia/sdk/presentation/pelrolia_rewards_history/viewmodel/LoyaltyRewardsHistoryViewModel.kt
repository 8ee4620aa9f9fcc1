package com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel

import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel

class LoyaltyRewardsHistoryViewModel(private val useCase: RewardsHistoryUseCase) : LoyaltyBaseViewModel() {

    fun getRewardsHistory(page: Int, pageSize: Int) = useCase.getRewardsHistory(page, pageSize, pelroliaFailureResponseLiveData)

    fun getVoucherDetails(couponId: String) = useCase.getVoucherDetails(couponId, pelroliaFailureResponseLiveData)

    fun fireViewHistoryClicked(label: String?) = LoyaltyTreasureDataEvents.trackLoyaltyClickedRewardHistoryViewAllEvent(label)

    fun fireRecentTransactionCtaClicked(label: String?) = LoyaltyTreasureDataEvents.trackLoyaltyRewardHistoryEvent(label, "Clicked")

    fun fireRecentTransactionViewed() = LoyaltyTreasureDataEvents.trackLoyaltyViewRecentTransactionHistoryEvent()

    fun fireRewardTransactionCtaClicked(label: String?) = LoyaltyTreasureDataEvents.trackLoyaltyClickedOnVoucherOrderDetailsEvent(label)

    fun fireNoRedemptionHistory() = LoyaltyTreasureDataEvents.trackLoyaltyRewardHistoryNoRedeemEvent("ViewNoRedemptionHistory")

    fun fireExploreCtaEvent() = LoyaltyTreasureDataEvents.trackLoyaltyRewardHistoryNoRedeemEvent("ClickedExploreMenu", "ExploreMenu")

    fun fireRewardApiFailureRefreshCTAClickedEvent() = LoyaltyTreasureDataEvents.trackLoyaltyRefreshEvent("ClickedRefreshOnRewardHistory")

    fun fireViewRewardHistoryDetailsViewed() = LoyaltyTreasureDataEvents.trackLoyaltyRewardHistoryEvent("ViewRewardHistoryDetails")

    fun clickedOnUnlockMorerewards() = LoyaltyTreasureDataEvents.trackLoyaltyUnlockMoreRewardsEvent()

    fun trackVoucherActionClicked(productName: String?, productId: Int?, couponCode: String?, label: String?) =
        LoyaltyTreasureDataEvents.trackLoyaltyUnlockedVoucherEvent(label, productName, productId?.toString(), couponCode, couponCode = couponCode, couponName = productName)
}
