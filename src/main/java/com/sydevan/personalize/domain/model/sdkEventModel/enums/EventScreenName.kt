package com.sydevan.personalize.domain.model.sdkEventModel.enums

enum class EventScreenName {
    SPLASH, LOGIN, OTP, CREATE_PROFILE, HOME, HOME_CATEGORY, HOME_BEST_SELLER, MENU_LIST, CART_UPSELL,
    DEALS_AND_OFFERS, THANK_YOU, LOYALTY_BANNER, LOYALTY_REWARDS
}
