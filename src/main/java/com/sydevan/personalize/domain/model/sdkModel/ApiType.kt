package com.sydevan.personalize.domain.model.sdkModel

enum class ApiType {
    HOME_API, MENU_API, UPSELL_API, PROMOTIONS_API, PERSONALIZE_TAGS_API, LOYALTY_REWARDS, LOYALTY_BANNERS
}
