/*
 * Holds the loyalty code's shared constants in one module-internal object with no state. They
 * cover media type names, key names for device and app details, lowercase action words, English
 * and Arabic message pairs, language codes and integer codes. Nested objects group argument keys,
 * bundle keys, JSON field names and redemption error codes. Callers reach a nested group through
 * its object name, for example LoyaltyConstant.BUNDLE_DATA.MEMBER_DETAILS.
 */
package com.pelrolia.sdk.common

/**
 * This class is part of internal functionality no need to touch this part
 */
@Suppress("unused")
internal object LoyaltyConstant {
    /**
     * BASE_URL through GIF each hold their own name as their value.
     */
    const val BASE_URL: String = "BASE_URL"
    const val LOTTIE: String = "LOTTIE"
    const val IMAGE: String = "IMAGE"
    const val VIDEO: String = "VIDEO"
    const val GIF: String = "GIF"
    const val TRUE_COUNTRY: String = "trueCountry"
    const val DEVICE_ID: String = "deviceId"
    const val BRAND_NAME: String = "brandName"
    const val BRAND_CHANNEL: String = "brandChannel"
    const val APP_BUNDLE_ID: String = "appBundleId"
    const val APP_VERSION: String = "appVerison"
    const val CONFIG_API_TYPE: String = "reward"
    const val ACTIVATE: String = "activate"
    const val REDEEM: String = "redeem"
    const val BURN: String = "burn"
    const val PURCHASE: String = "purchase"
    const val ACCOUNT_DELETED: String = "account_deleted"
    const val TRANSFER: String = "transfer"
    const val EARN: String = "earn"
    const val CLAIM: String = "claim"
    const val EXPIRED: String = "expire"
    const val PARTNER: String = "partner"
    const val EXCHANGE: String = "exchnage"
    const val DORMANT: String = "dormant"
    /**
     * Each message comes as an _EN and _AR pair with the same meaning in English and Arabic, so
     * keep both in step when adding or changing one.
     */
    const val NO_INTERNET_EN: String = "No Internet"
    const val NO_INTERNET_AR: String = "لا يوجد إنترنت"
    const val FAILED_TO_CONNECT_EN: String = "Server is not reachable"
    const val FAILED_TO_CONNECT_AR: String = "لا يمكن الاتصال بالخادوم"
    const val SOMETHING_WENT_WRONG_EN: String = "Something went wrong"
    const val SOMETHING_WENT_WRONG_AR: String = "حدث خطأ ما"
    /**
     * EN and Ar are mixed-case, and plain string equality is case-sensitive, so "en" or "AR" would
     * not match them.
     */
    const val EN: String = "En"
    const val Ar: String = "Ar"
    /**
     * ENGLISH and ARABIC alias EN and Ar, so either name gives the same value.
     */
    const val ENGLISH: String = EN
    const val ARABIC: String = Ar
    /**
     * These integer codes are all distinct from one another, which matters wherever they serve as
     * keys or branch values.
     */
    const val REWARDS_OFFER: Int = 0x65
    const val REWARDS_OFFER_DETAILS: Int = 0x66
    const val REWARDS_OFFER_REDEMPTION: Int = 0x67
    const val PELROLIA_WIDGET: Int = 0x0a
    const val LOYALTY_POTENTIAL_EARNING: Int = 0x68
    const val LOYALTY_MEMBER_DETAILS: Int = 0x69
    const val MEMBER_REGISTRATION: Int = 0x64
    const val PAGE_TYPE: String = "offer"
    const val DEFAULT_COUNTRY: String = "DEFAULT_COUNTRY"
    const val REGULAR_REWARD: String = "REGULAR_REWARD"
    const val PARTNER_REWARD: String = "PARTNER_REWARD"
    const val PLACE_X_ORDER: String = "PLACE_X_ORDER"
    /**
     * The backslash escapes the dollar sign, so the value is the literal text ${r_num_orders} and
     * not a Kotlin string template.
     */
    const val PLACEHOLDER_R_NUM_ORDERS: String = "\${r_num_orders}"
    const val BOLD_TEXT_PATTERN: String = "##"

    object LOYALTY_ARGUMENT_DATA {
        const val CAMPAIGN_TYPE: String = "CAMPAIGN_TYPE"
        const val CAMPAIGN_ID: String = "CAMPAIGN_ID"
        const val COUPON_CODE: String = "COUPON_CODE"
        const val VOUCHER_ID: String = "VOUCHER_ID"
        const val STORE_ID: String = "STORE_ID"
        const val IS_STORE_ENABLE: String = "IS_STORE_ENABLE"
        const val REWARD_ID: String = "REWARD_ID"
        const val CLIENT_ID: String = "CLIENT_ID"
        const val LOGGED_IN: String = "LOGGED_IN"
    }

    object BUNDLE_DATA {
        const val IS_ALREADY_REGISTER_USER: String = "IS_ALREADY_REGISTER_USER"
        const val WELCOME_POP_DATA: String = "WELCOME_POP_DATA"
        const val LOALTY_WALKTHROUGH_VIA: String = "LOALTY_WALKTHROUGH_VIA"
        const val DORMANT_STATUS: String = "DORMANT_STATUS"
        const val MEMBER_DETAILS: String = "MEMBER_DETAILS"
    }

    /**
     * These are JSON field names, kept exactly as they must appear in the JSON text.
     */
    object JSON_KEYS {
        const val SKU: String = "sku"
        const val NAME: String = "name"
        const val QTY: String = "qty"
        const val SELLING_PRICE: String = "sellingPrice"
    }

    /**
     * These integer error codes are distinct from each other, so each failure can be told apart by
     * its code.
     */
    object REDEMPTION_ERROR {
        const val REWARD_NOT_AVAILABLE: Int = 0x194
        const val REWARD_TERMS_NOT_SATISFIED: Int = 0x1a9
        const val INSUFFICIENT_POINTS: Int = 0x1a8
        const val LOCATION_NOT_ENABLED: Int = 0x1aa
    }
}
