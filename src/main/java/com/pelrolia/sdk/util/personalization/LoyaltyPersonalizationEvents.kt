/*
 * Sends loyalty personalization events through the external EventTracker, wrapping each Int item
 * id as its decimal string in a ProductEventModel. Banner and reward views are sent as product
 * views on separate screen names, and adding a reward is sent as an ADD event on the rewards
 * screen.
 */
package com.pelrolia.sdk.util.personalization

import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import com.sydevan.personalize.sdk.EventTracker

internal object LoyaltyPersonalizationEvents {
    fun viewLoyaltyBanner(itemId: Int) {
        EventTracker.sendProductView(
            EventScreenName.LOYALTY_BANNER,
            ProductEventModel(itemId.toString())
        )
    }
    fun viewLoyaltyRewards(itemId: Int) {
        EventTracker.sendProductView(
            EventScreenName.LOYALTY_REWARDS,
            ProductEventModel(itemId.toString())
        )
    }
    fun addLoyaltyRewards(itemId: Int) {
        EventTracker.sendEvent(
            EventType.ADD,
            EventScreenName.LOYALTY_REWARDS,
            ProductEventModel(itemId.toString())
        )
    }
}
