/*
 * Holds shared constants for the loyalty module: numeric screen codes, string keys, language
 * codes, bilingual messages, media type names, redemption error codes, and argument and bundle
 * keys. They are plain compile-time values with no logic, and related keys are grouped in nested
 * objects.
 */
package com.solmeno.common

object LoyaltyConstant {

    /**
     * Integer codes that identify loyalty screens; the widget code stands apart at 10, while the
     * others run from 100 to 105.
     */
    const val PELROLIA_WIDGET = 10
    const val MEMBER_REGISTRATION = 100
    const val REWARDS_OFFER = 101
    const val REWARDS_OFFER_DETAILS = 102
    const val REWARDS_OFFER_REDEMPTION = 103
    const val LOYALTY_POTENTIAL_EARNING = 104
    const val LOYALTY_MEMBER_DETAILS = 105


    const val VERIFY_REDIRECTION = "verifyRedirection"
    const val CLIENT_ID = "clientid"
    const val BASE_URL = "BASE_URL"
    const val TRUE_COUNTRY = "trueCountry"
    const val DEFAULT_COUNTRY = "DEFAULT_COUNTRY"
    /**
     * ENGLISH and EN share the value "En", as ARABIC and Ar share "Ar", so either name of a pair
     * compares equal to the other.
     */
    const val ENGLISH = "En"
    const val EN = "En"
    const val Ar = "Ar"
    const val ARABIC = "Ar"
    const val EXPIRED = "expire"
    const val ACCOUNT_DELETED = "account_deleted"
    const val DEVICE_ID = "deviceId"
    const val APP_VERSION = "appVerison"
    const val APP_BUNDLE_ID = "appBundleId"
    const val BRAND_CHANNEL = "brandChannel"
    const val BRAND_NAME = "brandName"
    /**
     * Each message comes as an English and Arabic pair, told apart by the _EN or _AR suffix.
     */
    const val NO_INTERNET_EN = "No Internet"
    const val NO_INTERNET_AR = "لا يوجد إنترنت"
    const val FAILED_TO_CONNECT_EN = "Server is not reachable"
    const val FAILED_TO_CONNECT_AR = "لا يمكن الاتصال بالخادوم"
    const val SOMETHING_WENT_WRONG_EN = "Something went wrong"
    const val SOMETHING_WENT_WRONG_AR = "حدث خطأ ما"
    const val SOMETHING_WENT_WRONG_LOGIN_EN = "Login failed due to a temporary issue. Please try again."
    const val SOMETHING_WENT_WRONG_LOGIN_AR = "فشل تسجيل الدخول بسبب مشكلة مؤقتة. يُرجى المحاولة مرة أخرى."
    const val IMAGE = "IMAGE"
    const val GIF = "GIF"
    const val LOTTIE = "LOTTIE"
    const val VIDEO = "VIDEO"


    object API_URL {
        /**
         * These strings duplicate the paths on SolmeNoServices.callAuthApi and otpValidate,
         * including the leading slash on verifyOtp.
         */
        const val LOGIN_API_URL = "user-service/v1/user/login"
        const val VERIFY_OTP_API_URL = "/user-service/v1/user/verifyOtp"
    }


    /**
     * Each redemption failure has its own integer and no two share a value, so each code maps to
     * exactly one failure.
     */
    object REDEMPTION_ERROR {
        const val REWARD_NOT_AVAILABLE = 404
        const val INSUFFICIENT_POINTS = 424
        const val REWARD_TERMS_NOT_SATISFIED = 425
        const val LOCATION_NOT_ENABLED = 426
    }

    const val EARN = "earn"
    const val BURN = "burn"
    const val ACTIVATE = "activate"
    const val PURCHASE = "purchase"
    const val REDEEM = "redeem"


    /**
     * Keys for values passed between loyalty screens; each key's text is the same as its name.
     */
    object LOYALTY_ARGUMENT_DATA {
        const val REWARD_ID = "REWARD_ID"
        const val STORE_ID = "STORE_ID"
        const val IS_STORE_ENABLE = "IS_STORE_ENABLE"
    }

    object BUNDLE_DATA {
        const val LOALTY_WALKTHROUGH_VIA = "LOALTY_WALKTHROUGH_VIA"
        const val LOALTY_WALKTHROUGH_USER_LOGGED_IN = "LOALTY_WALKTHROUGH_USER_LOGGED_IN"
        const val WELCOME_POP_DATA = "WELCOME_POP_DATA"
        const val IS_ALREADY_REGISTER_USER = "IS_ALREADY_REGISTER_USER"
        const val MEMBER_DETAILS = "MEMBER_DETAILS"
    }

    /* API */

    const val CONFIG_API_TYPE = "reward"


}
