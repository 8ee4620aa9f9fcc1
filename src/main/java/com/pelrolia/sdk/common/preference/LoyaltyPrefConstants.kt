/*
 * Collects the string keys for the loyalty SDK's stored preferences; values are found by the
 * string itself, so no two constants may share one.
 */
package com.pelrolia.sdk.common.preference

object LoyaltyPrefConstants {
    const val IS_SHOW_HISTORY_LABLE = "IS_SHOW_HISTORY_LABLE"
    const val BASE_URL = "BASE_URL"
    const val IS_PROD = "IS_PROD"
    const val IS_PELROLIA_USER = "IS_PELROLIA_USER"
    const val CHANNEL = "CHANNEL"
    const val LOYALTY_USER_ID = "LOYALTY_USER_ID"
    const val PELROLIA_REWARDS_POINTS = "PELROLIA_REWARDS_POINTS"
    const val COUNTRY_NAME = "COUNTRY_NAME"
    const val COUNTRY_NAME_AR = "COUNTRY_NAME_AR"
    const val LOYALTY_COUNTRY_ID = "LOYALTY_COUNTRY_ID"
    const val HOME_PAGE_URL = "HOME_PAGE_URL"
    const val REWARD_LIST_URL = "REWARD_LIST_URL"
    const val IS_CT_CHECK_REQUIRED = "IS_CT_CHECK_REQUIRED"
    const val TRUE_COUNTRY = "TRUE_COUNTRY"
    /**
     * The stored key is the string, not the constant name, and several differ from their names, as
     * here and for CURRENT_CURRENCY and IS_SSL_ENABLE; changing a string leaves values saved under
     * the old one unread by this code.
     */
    const val DEFAULT_COUNTRY_CODE = "defaultCCode"
    const val CART_ITEM_COUNT = "CART_ITEM_COUNT"
    const val CURRENT_CURRENCY = "Currency"
    const val REDIRECTION_CLIENT_ID = "REDIRECTION_CLIENT_ID"


    /**
     * Keys from here down mix feature switches such as IS_ENABLE_POINTS_EXCHANGE with cached
     * content such as WIDGET_DATA; only the string decides where each value lives.
     */
    const val IS_ENABLE_POINTS_EXCHANGE = "IS_ENABLE_POINTS_EXCHANGE"
    const val REDEMPTION_THRESHOLD = "REDEMPTION_THRESHOLD"
    const val LOYALTY_API_KEY = "LOYALTY_API_KEY"
    const val WIDGET_DATA = "WIDGET_DATA"
    const val HOW_IT_WORK_DATA = "HOW_IT_WORK_DATA"
    const val WALKTHOUGH_DATA = "WALKTHOUGH_DATA"
    const val COUPONS_TAGS_URL = "COUPONS_TAGS_URL"
    const val CDP_ENABLE = "CDP_ENABLE"
    const val USER_AGENT = "USER_AGENT"
    const val IS_SSL_ENABLE = "SSL_ENABLE"
    const val IS_SHOW_LOCATION_DISABLE_POPUP = "IS_SHOW_LOCATION_DISABLE_POPUP"
    const val EXTRA_POINTS = "EXTRA_POINTS"
    const val POTENTIAL_EARNING_POP_UP_DESC = "POTENTIAL_EARNING_POP_UP_DESC"
    const val POINT_EXPIRE_AFTER_TEXT = "POINT_EXPIRE_AFTER_TEXT"
    /**
     * The token keys are camel case, matching neither their constant names nor the upper-case
     * style of most keys here.
     */
    const val ACCESS_TOKEN = "accessToken"
    const val REFRESH_TOKEN = "refreshToken"
    const val VOUCHER_POP_UP_DATA = "VOUCHER_POP_UP_DATA"
    /**
     * This key contains a space, which key-value stores treat as an ordinary character.
     */
    const val ACTIVE_CAMPAIGN = "ACTIVE CAMPAIGN"
    const val WELCOME_POPUP_DATA = "WELCOME_POPUP_DATA"
    const val MAX_POP_COUNTER = "MAX_POP_COUNTER"
    const val USER_NAME = "USER_NAME"
    const val USER_PHN_NO = "USER_PHN_NO"
    const val IS_AMR_USER = "IS_AMR_USER"
    const val AMR_LOYALTY_POPUP_DATA = "AMR_LOYALTY_POPUP_DATA"
    const val AMR_LOYALTY_WIDGET_DATA = "AMR_LOYALTY_WIDGET_DATA"
    const val AMR_LOYALTY_ENABLE = "AMR_LOYALTY_ENABLE"


    /**
     * The consent keys are lower case, unlike most others here, so any lookup must match that case
     * exactly.
     */
    const val USER_CONSENT_CHECKED = "user_consent_checked"
    const val USER_CONSENT_CHECKED_FROM_CMS = "user_consent_checked_from_cms"
    const val BANNER_MEDIA_TYPE = "BANNER_MEDIA_TYPE"


    const val KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE"
    const val BRAND_NAME = "BRAND_NAME"
}
