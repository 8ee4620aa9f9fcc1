/*
 * Gathers shared string constants in one object so callers use a name instead of repeating
 * literals. As const vals they are inlined into callers at compile time. Only the string value
 * reaches the running code, never the constant's name.
 */
package com.solmeno.common.preference

object SolmeNoPrefConstants {

    /**
     * A language code and two short uppercase tags sit beside identifiers. They differ in style
     * from the rest, e.g. "en" is lowercase and "TERMS" uppercase.
     */
    const val EN = "en"
    const val TERMS_CONDITION = "TERMS"
    const val PRIVACY_POLICY = "PRIVACY"
    const val KEY_APP_LANGUAGE = "KEY_APP_LANGUAGE"
    /**
     * Values are matched by their exact characters, so "Currency" and "currency" would be
     * different strings.
     */
    const val CURRENT_CURRENCY = "Currency"
    const val DEFAULT_LANGUAGE = "language"
    const val DEFAULT_COUNTRY = "country"


    /**
     * From here the values mix naming styles, e.g. BASE_URL is "BASE_URL" while DEVICE_ID is
     * "deviceId". Copy each value exactly rather than inferring it from the constant name.
     */
    const val IS_PROD = "IS_PROD"
    const val BRAND_NAME = "BRAND_NAME"
    const val BASE_URL = "BASE_URL"
    const val CHANNEL = "CHANNEL"
    const val COUNTRY_NAME = "COUNTRY_NAME"
    const val COUNTRY_NAME_AR = "COUNTRY_NAME_AR"
    const val DEVICE_ID = "deviceId"
    const val SALT_KEY = "SALT_KEY"
    const val HASH_KEY = "HASH_KEY"
    const val TIME_STAMP = "TIME_STAMP"
    const val IS_SSL_ENABLE = "isSslEnable"

    const val APP_BUNDLE = "appBundle"
    /**
     * The name and value differ: DEVICE_MODEL holds "deviceName", and DEFAULT_COUNTRY_CODE holds
     * "defaultCCode". Renaming a constant is harmless, but editing its string changes what every
     * user of it reads or writes.
     */
    const val DEVICE_MODEL = "deviceName"
    const val TIME_ZONE = "timeZone"
    const val OS_VERSION = "osVersion"
    const val APP_VERSION = "appVersion"
    const val DEFAULT_COUNTRY_CODE = "defaultCCode"
    const val ACCESS_TOKEN = "accessToken"
    const val REFRESH_TOKEN = "refreshToken"
    const val ADP_TOKEN = "adpToken"
    const val CURRENT_POPUP_COUNT = "currentPopupCounter"

    const val MAX_POPUP_COUNTER = "maxPopupCounter"
    const val LOGIN_TITLE_TEXT = "loginTitleText"
    const val LOGIN_BUTTON_TEXT = "loginButtonText"
    const val REWARD_LIST_URL = "rewardListUrl"
    const val HOME_PAGE_URL = "homePageUrl"
    const val PARTNER_BRAND_URL = "partnerBrandUrl"
    const val AMR_BENEFIT_LOGIN_TITLE = "amrBenefitLoginTitle"
    const val AMR_BANNER_IMAGE = "amrBannerImage"
    const val AMR_NUDGE_BUTTON_TEXT = "amrNudgeButtonText"
    const val TNC_CONSENT = "tncConsent"
    const val TNC_CONSENT_DEFAULT_CHECKED = "tncConsentDefaultChecked"
    const val OFFER_UPDATE_CONSENT = "offerUpdateConsent"
    const val OFFER_UPDATE_CONSENT_DEFAULT_CHECKED = "offerUpdateConsentDefaultChecked"
    const val MANAGE_ACCOUNT_URL = "manageAccountUrl"
    const val WALLA_PWA_ICON = "wallaPWAIcon"
    const val CTA_OTHER_OPTION = "ctaotherOption"
    const val QUICK_LOGIN_CTA_CONTINUE = "quickLoginCTAContinue"
    /**
     * The value is "quickLoginTilte" exactly, which differs from the constant's name. Editing it
     * would stop matching anything already stored or sent under the old string.
     */
    const val QUICK_LOGIN_TITLE_CONSENT = "quickLoginTilte"
    const val QUICK_LOGIN_TEXT = "quickLoginText"
    const val IMAGE_BASE_URL = "imageBaseUrl"
    const val IMAGE_SAS_TOKEN = "imageSasToken"
    const val EXIST_PROFILE_TEXT = "existProfileText"
    const val CLIENT_ID = "clientId"
    const val BENEFITS_LIST_KEY = "benefits_list"
    const val BENEFITS_LIST_KEY_AT_LOGIN = "benefits_list_at_login"
    const val REDIRECTION_CLIENT_ID = "REDIRECTION_CLIENT_ID"
    /**
     * Equals the standard HTTP request header name, unlike the camelCase identifiers around it.
     */
    const val USER_AGENT = "User-Agent"
    const val TRUE_COUNTRY = "trueCountry"

}
