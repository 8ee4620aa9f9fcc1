/*
 * Walk-through view model that loads intro content from WalkThroughUseCase and reports analytics.
 * A click is sent to the Firebase and Treasure Data trackers, and a shown event also goes to
 * CTLoyaltyEvents, each with fixed event and screen names.
 */
package com.pelrolia.sdk.presentation.walk_through.viewmodel

import com.pelrolia.sdk.common.events.CTLoyaltyEvents
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.use_case.walkthrough.WalkThroughUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel

internal class LoyaltyWalkThroughViewModel(private val useCase: WalkThroughUseCase) :
    LoyaltyBaseViewModel() {


    fun fireWalkThroughActionClicked(action: String) {
        FirebaseLoyaltyEvents.kFCLoyaltyWalkthroughClicked(action)
        // Click events pass an empty source and carry the action, while the shown event below
        // passes the source with an empty action and a different screen name.
        LoyaltyTreasureDataEvents.trackLoyaltyWalkThroughEvent("", "ClickedOnKFCLoyaltyIntroPopUp", action, "KFCLoyaltyPopUp")
    }

    fun fireWalkThroughShownEvent(source: String?) {
        CTLoyaltyEvents.loyaltyIntroShownEvent()
        FirebaseLoyaltyEvents.kFCLoyaltyWalkthroughViewed(source)
        LoyaltyTreasureDataEvents.trackLoyaltyWalkThroughEvent(source, "ViewKFCLoyaltyIntroPopUp", "", "KFCLoyaltyIntroPopUp")
    }

    fun getWalkThroughData() = useCase.getWalkThroughData()

}
