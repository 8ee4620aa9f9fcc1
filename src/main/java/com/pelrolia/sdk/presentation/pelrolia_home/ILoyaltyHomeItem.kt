package com.pelrolia.sdk.presentation.pelrolia_home

/**
 * Values 0 to 7 must stay distinct so that each loyalty home item kind maps to exactly one id.
 */
interface ILoyaltyHomeItem{
    companion object {
        const val LOYALTY_BANNER = 0
        const val LOYALTY_MORE_POINTS = 1    // how to earn more points layout
        const val LOYALTY_UNLOCK_VOUCHER = 2    // for unlock, area
        const val LOYALTY_OFFER = 3
        const val LOYALTY_PARTNER_REWARDS = 4
        const val LOYALTY_REWARDS_HISTORY = 5    // for rewards history, area
        const val PERSONALIZED_LOYALTY_REWARDS = 6
        const val PERSONALIZED_LOYALTY_BANNERS = 7

    }
}
