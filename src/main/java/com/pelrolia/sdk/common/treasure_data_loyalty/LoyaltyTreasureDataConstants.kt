/*
 * Defines the key names, event names, screen names and connection settings used when recording
 * loyalty analytics events. Each group sits in a nested interface whose companion object holds the
 * values, so callers write paths such as LoyaltyTreasureDataConstants.LoyaltyParameters.MESSAGE.
 * Almost every member is a fixed string constant. LoyaltyTreasureDataConfig is the one group with
 * runtime state: on first access it reads country, API key and environment from the
 * LoyaltyPrefManager singleton and derives the database and table names from them. Preferences
 * changed after that first access are not seen unless the var fields are reassigned.
 */
package com.pelrolia.sdk.common.treasure_data_loyalty

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import java.util.Locale

/**
 * A singleton used only as a namespace; the nested interfaces declare no members to implement and
 * hold everything in their companion objects.
 */
object LoyaltyTreasureDataConstants {

    /**
     * Attribute key names for user-level properties, as opposed to per-event parameters.
     */
    interface LoyaltyUserProperties {
        companion object {
            const val USER_ID = "user_id"
            const val USER_TYPE = "user_type"
            const val DEVICE_ID = "device_id"
            /**
             * The td_..._key names are separate strings from the attribute names below them, such
             * as email_address and phone_number, so a value stored under one name cannot be read
             * back under the other.
             */
            const val TD_APP_DEVICE_ID_KEY = "td_app_device_id_key"
            const val TD_EMAIL_ADDRESS_KEY = "td_email_address_key"//Email address
            const val EMAIL = "email_address"//TreasureData Key email address
            const val TD_PHONE_NUMBER_KEY = "td_phone_number_key"//Phone number
            const val PHONE_NUMBER = "phone_number"//TreasureData Key phonenumber
            //external_device_id
            const val EXTERNAL_DEVICE_ID = "external_device_id"
            const val TD_ADP_USER_ID_KEY = "td_adp_user_id_key"//ADP User ID
            //maid (Mobile Ad id)
            const val TD_MAID_KEY = "td_maid_key"
            const val IS_LOYALTY_MEMBER = "is_loyalty_member"

            const val LOGGED_IN = "logged_in"

            //Language selected in the App (English/Arabic)
            const val SELECT_LANGUAGE = "select_language"

            //User select Country
            const val SELECT_COUNTRY = "select_country"

            /**
             * These ud_-prefixed keys repeat several of the attributes above under a different
             * string, so each caller has to use the same set for both writing and reading.
             */
            const val UD_DEVICE_ID="ud_device_id"
            const val UD_PHONE_NUMBER = "ud_phone_number"
            const val UD_EMAIL_ADDRESS = "ud_email_address"
            const val UD_EXTERNAL_DEVICE_ID="ud_external_device_id"
            const val UD_USER_TYPE="ud_user_type"
            const val UD_SELECT_LANGUAGE="ud_select_language"

            /**
             * Lowercase language values; LoyaltyLanguages holds capitalised ones, and a plain
             * string comparison between the two sets does not match.
             */
            const val ENGLISH = "english"
            const val ARABIC = "arabic"

            const val UD_USER_ID = "ud_user_id"
            const val UD_USER_CONSENT = "ud_user_consent"
            const val USER_DETAILS = "user_details"
            const val USER_CONSENT = "user_consent"


        }
    }

    /**
     * Connection settings computed when the companion object first initializes, which happens on
     * the first access to any member that is not a const.
     */
    interface LoyaltyTreasureDataConfig {
        companion object {
            /**
             * A compile-time Int, so callers inline 20 at their call sites.
             */
            const val EVENT_BUFFER_THRESHOLD = 20
            /**
             * Companion initializers run in source order, so pref must stay above country and the
             * vars that read it; if it were moved below them, they would see it still unset and
             * fail at initialization.
             */
            private var pref: LoyaltyPrefManager = LoyaltyPrefManager.Instance.loyaltyPrefManager
            /**
             * Locale.ROOT keeps the lowercasing independent of the device locale, so letters such
             * as "I" always become plain "i". The value is read once and never refreshed.
             */
            val country =
                    pref.getCountryName().lowercase(
                            Locale.ROOT
                    )
            /**
             * Returns "qtr" when the country is "qat" in any case and returns every other value
             * unchanged, so "QAT" gives "qtr" and "uae" stays "uae".
             */
            private fun checkForCountry(country: String): String {
                return if(country.equals("qat", ignoreCase = true))
                    "qtr"
                else
                    country
            }

            /**
             * Read once from the preferences at initialization; being a var, it can be reassigned
             * later without going back to the preferences.
             */
            var API_KEY = pref.getLoyaltyApiKey()
            /**
             * The environment flag chooses between the production and test database names, and it
             * is evaluated only once.
             */
            var DATABASE_NAME = if (pref.getIsProdEnv()) "src_app_prod_global" else "test_mobiledata"
            /**
             * In production the table name embeds the mapped country. A stored country of "Qat" is
             * lowercased to "qat", mapped to "qtr" and produces "mobile_app_event_qtr_kfc".
             * Outside production the table is always "events", whatever the country.
             */
            var TABLE_NAME = if (pref.getIsProdEnv()) "mobile_app_event_${checkForCountry(country)}_kfc" else "events"
            /**
             * The same endpoint is used in both environments; unlike the database and table names,
             * it does not depend on the production flag.
             */
            var API_END_POINT = "https://eu01.records.in.treasuredata.com"

        }
    }

    /**
     * Event names used when recording an event.
     */
    interface LoyaltyEvents {
        companion object {
            const val EVENT = "event"
            const val KFC_LOYALTY = "kfc_loyalty"

        }
    }

    /**
     * Mixes two kinds of string: snake_case parameter keys such as event_message, and CamelCase
     * values that name screens or user actions.
     */
    interface LoyaltyParameters {
        companion object {

            /**
             * Screen or context names written in CamelCase, distinct from the lowercase names in
             * LoyaltyScreen.
             */
            const val KFC_LOYALTY_HOME = "KFCLoyaltyHome"
            const val KFC_LOYALTY_POP_UP = "KFCLoyaltyPopUp"
            const val KFC_LOYALTY_APPLY_COUPON_SCREEN = "KFCLoyaltyApplyCouponScreen"
            const val KFC_LOYALTY_REWARD_HISTORY = "KFCLoyaltyRewardHistory"
            const val KFC_LOYALTY_REWARD_DETAILS = "KFCLoyaltyRewardDetails"
            const val KFC_LOYALTY_ENROLMENT_WELCOME = "KFCLoyaltyEnrolmentWelcome"
            const val KFC_LOYALTY_INTRO_POP_UP = "KFCLoyaltyIntroPopUp"
            const val KFC_LOYALTY_ENROLMENT_FAILURE = "KFCLoyaltyEnrolmentFailure"


            /**
             * Payload keys. The stored key here is "event_message", not the constant's name, so
             * readers of the data must match that exact string.
             */
            const val MESSAGE = "event_message"
            const val VOUCHER_CODE = "voucher_code"
            const val BALANCE_POINTS = "balance_points"
            const val JOINING_BONUS_POINTS = "joining_bonus_points"
            const val PRODUCT_NAME = "product_name"
            const val PRODUCT_ID = "product_id"
            const val BANNER_NAME = "banner_name"
            const val REWARD_NAME = "reward_name"
            const val REWARD_ID = "reward_id"
            const val REWARD_VALUE = "reward_value"

            const val COUPON_NAME = "coupon_name"
            const val COUPON_CODE = "coupon_code"
            const val USER_TYPE = "user_type"
            const val LOCAL_TIME = "local_time"


            /**
             * Generic keys that each tracked action fills in; the CamelCase constants below are
             * typical values for them.
             */
            const val EVENT_ACTION = "event_action"
            const val EVENT_CATEGORY = "event_category"
            const val EVENT_LABEL = "event_label"
            const val EVENT_SOURCE = "event_source"


            /**
             * Screen values for order flows. ORDER_CONFIRMED starts with a lowercase letter,
             * unlike its neighbours.
             */
            const val CART_SCREEN = "CartScreen"
            const val CHECKOUT = "CheckoutScreen"
            const val ORDER_CONFIRMED = "orderConfirmed"
            const val ORDER_DETAILS_SCREEN = "OrderDetailsScreen"
            const val ORDER_STATUS_SCREEN = "OrderStatusScreen"
            const val ORDER_STATUS = "order_status"
            const val VIEW_ORDER_DETAIL_SCREEN = "ViewOrderDetailScreen"

            const val VIEW_ON_KFC_LOYALTY = "ViewOnKFCLoyalty"
            const val CLICKED_ON_KFC_LOYALTY = "ClickedOnKFCLoyalty"
            const val CLICKED_ON_REFRESH_CTA = "ClickedonRefreshCTA"
            const val VIEW_REFRESH_ALERT_ON_MEMBER_API_FAILS = "ViewedRefreshAlertOnMemberAPIFails"
            const val CLICKED_REFRESH_ALERT_ON_MEMBER_API_FAILS =
                "ClickedRefreshAlertOnMemberAPIFails"
            const val CLICKED_ORDER_DETAILS_FROM_RECENT_TRANSACTION =
                    "ClickedKFCLoyaltyHomeRewardHistoryOrderDetails"
            const val CLICKED_VOUCHER_DETAILS_FROM_RECENT_TRANSACTION =
                    "ClickedKFCLoyaltyHomeRewardHistoryVoucherDetails"
            const val VIEW_REFRESH_ALERT_ON_INSUFFICIENT_BALANCE =
                "ViewedRefreshAlertOnInsufficentBalance"
            const val CLICKED_REFRESH_ALERT_ON_INSUFFICIENT_BALANCE =
                "ClickedRefreshAlertOnInsufficentBalance"


            const val VIEW_KFC_LOYALTY_HOME = "ViewKFCLoyaltyHome"
            const val CLICKED_KFC_LOYALTY_HOME_BACK_BUTTON = "ClickedKFCLoyaltyHomeBackButton"
            const val CLICKED_KFC_LOYALTY_HOME_HOW_IT_WORKS = "ClickedKFCLoyaltyHomeHowItWorks"
            const val CLICKED_LOYALTY_TERMS = "ClickedKFCLoyaltyHomeTerms"
            /**
             * CLICK_REWARD_HISTORY and CLICKED_REWARD_HISTORY hold different strings, so choosing
             * one or the other changes which event name is recorded.
             */
            const val CLICK_REWARD_HISTORY = "ClickedRewardHistory"
            const val CLICKED_REWARD_HISTORY = "ClickedKFCLoyaltyHomeRewardHistory"
            const val VIEW_REWARD_HISTORY = "ViewRewardHistory"


            const val VIEW_KFC_LOYALTY_INTRO_POP_UP = "ViewKFCLoyaltyIntroPopUp"
            const val CLICKED_ON_KFC_LOYALTY_INTRO_POP_UP = "ClickedOnKFCLoyaltyIntroPopUp"

            const val VIEW_KFC_LOYALTY_ENROLMENT_WELCOME_POP_UP =
                "ViewKFCLoyaltyEnrolmentWelcomePopUp"

            const val CLICKED_KFC_LOYALTY_ENROLMENT_WELCOME_POP_UP =
                "ClickedKFCLoyaltyEnrolmentWelcomePopUp"

            const val CLICKED_ON_UNLOCK_NOW = "ClickedOnUnlockNow"
            const val CLICKED_ON_UNLOCK_REWARDS = "ClickedonUnlockRewards"
            const val CLICKED_REPLACE_EXISTING_VOUCHER = "ClickedOnReplaceExistingVoucher"
            const val VIEW_REPLACE_EXISTING_VOUCHER = "ViewReplaceExistingVoucher"

            const val CLICKED_ON_APPLY_NOW = "ClickedonApplyNow"
            const val CLICKED_ON_COPY_COUPON = "ClickedonCopyCoupon"
            /**
             * The value "CopyCouponCode" has no Clicked prefix and differs from
             * CLICKED_ON_COPY_COUPON above, so the two are recorded as separate actions.
             */
            const val CLICKED_COPY_COUPON_CODE = "CopyCouponCode"
            const val CLICKED_ON_CROSS_BUTTON = "ClickedOnCrossButton"
            const val VIEW_COUPON_IN_APPLY_COUPON_SCREEN = "ViewCouponInApplyCouponScreen"
            /**
             * The stored value reads "ClickedApplyInApplyCouponScreen" even though the constant's
             * name mentions a coupon; matching is done on the value.
             */
            const val CLICKED_COUPON_IN_APPLY_COUPON_SCREEN = "ClickedApplyInApplyCouponScreen"
            const val CLICKED_VIEW_ALL = "ClickedKFCLoyaltyHomeRewardHistoryViewAll"
            const val VIEWED_RECENT_REWARD_TRANSACTIONS = "ViewedRecentRewardTransactions"
            const val VIEWED_REWARD_DETAILS = "ViewedRewardDetails"
            const val VIEWED_REWARD_DETAILS_ERROR = "ViewRewardDetailsError"
            const val VIEWED_VOUCHER_DETAILS = "ViewedVoucherDetails"
            const val CLICKED_REWARD_DETAILS = "ClickedRewardDetails"
            const val CLICKED_VOUCHER_DETAILS = "ClickedVoucherDetails"
            const val VIEWED_ALREADY_USED_VOUCHER_DETAILS = "ViewedAlreadyUsedVoucherDetails"
            const val VIEW_ENROLMENT_ERROR_ALERT_FOR_BLOCKED_USER =
                "ViewEnrolmentErrorAlertForBlockedUser"
            const val VIEW_ENROLMENT_ERROR_ALERT_FOR_NON_KFC = "ViewEnrolmentErrorAlertForNonKFC"
            const val VIEW_NON_KFC_LOYALTY_LOCATION = "ViewNonKFCLoyaltyLocationPopUp"
            const val CLICKED_INLINE_ALERT_MESSAGE = "ClickedInlineAlertMessage"
            const val VIEW_INLINE_ALERT_MESSAGE = "ViewInlineAlertMessage"
            const val VIEWED_NON_KFC_REWARDS_LOCATION_ALERT = "ViewedNonKFCRewardsLocationAlert"
            const val VIEW_REWARD_UNLOCKED_POPUP_WHEN_VOUCHER_NOT_RECEIVED =
                "ViewRewardUnlockedPopupWhenVoucherNotReceived"
            /**
             * The value ends in "CodeNotReceived" while the paired view constant ends in
             * "VoucherNotReceived"; the two strings differ on purpose or otherwise and must be
             * matched as written.
             */
            const val CLICKED_REWARD_UNLOCKED_POPUP_WHEN_VOUCHER_NOT_RECEIVED =
                "ClickedRewardUnlockedPopupWhenCodeNotReceived"
            const val VIEW_REWARD_DETAILS_SORRY_POPUP = "ViewedRewardDetailsSorryPopup"
            const val VIEW_REWARD_UNLOCKED_POP_UP = "ViewRewardUnlockedPopup"
            const val CLICK_REWARD_UNLOCKED_POP_UP = "ClickedRewardUnlockedPopup"

            //Reward Screen
            const val CLICKED_KFC_LOYALTY_HOME_REWARDS_LIST = "ClickedKFCLoyaltyHomeRewardsList"
            const val VIEW_KFC_LOYALTY_HOME_REWARDS_LIST = "ViewKFCLoyaltyHomeRewardsList"

            const val CLICKED_ON_EXPLORE_MENU = "ClickedonExploreKFCMenu"
            const val CLICKED_KFC_LOYALTY_PROMOTED_REWARD_BANNER =
                    "ClickedKFCLoyaltyPromotedRewardBanner"
            const val VIEW_KFC_LOYALTY_PROMOTED_REWARD_BANNER = "ViewKFCLoyaltyPromotedRewardBanner"


            const val CLICKED_ON_GET_REWARDS = "ClickedOnGetReward"
            const val CLICKED_ON_UNLOCKED_MORE_REWARDS = "ClickedOnUnlockMorerewards"
            const val CLICKED_KFC_LOYALTY_HOME_UNLOCKED_VOUCHER =
                    "ClickedOnKFCLoyaltyHomeUnlockedVoucher"
            const val VIEW_KFC_LOYALTY_HOME_UNLOCKED_VOUCHER = "ViewKFCLoyaltyHomeUnlockedVoucher"

            const val CLICKED_WOO_HOO_POP_UP = "ClickedOnWoohooPopUp"
            const val VIEWED_WOO_HOO_POP_UP = "ViewedWoohooPopUp"

            const val CLICKED_CALL_SUPPORT = "ClickedKFCLoyaltyHomeCallSupport"
            const val VIEW_NO_REWARD_REDEMPTION = "ViewNoRewardRedemptions"
            const val CLICK_ON_NO_REWARD_REDEMPTIONS = "ClickedOnNoRewardRedemptions"
            const val CLICK_EMPTY_CART_BOTTOM_SHEET_CTA =
                    "ClickedEmptyCartBottomSheetWhenVoucherApplied"
            const val VIEW_EMPTY_CART_BOTTOM_SHEET = "ViewedEmptyCartBottomSheetWhenVoucherApplied"
            const val VIEW_SORRY_NO_REWARDS_AVAILABLE_WIDGET =
                "ViewSorryNoRewardAvailableWidget"
            const val CLICKED_SORRY_NO_REWARDS_AVAILABLE_WIDGET =
                "ClickedSorryNoRewardAvailableWidget"

            const val VIEW_AMOUNT_TO_BE_PAID = "ViewAmountToBePaid"
        }
    }

    /**
     * Holds the two keys PAGE_TYPE and SCREEN_NAME, together with the values used for them, whose
     * casing varies: mostly snake_case, but CouponPage, SideMenu, Carhop, Delivery and Pickup are
     * capitalised.
     */
    interface LoyaltyScreen {
        companion object {
            const val HOME = "home"
            const val MENU_SCREEN = "menu_screen"
            /**
             * The constant's name says product detail, but the recorded value is
             * "customize_screen".
             */
            const val PRODUCT_DETAIL_SCREEN = "customize_screen"
            const val CART = "cart"
            const val CHECKOUT = "checkout"
            const val ORDER = "order"
            const val PROFILE = "profile"
            const val ALERT = "alert"
            const val ERROR_ALERT = "error_alert"
            const val LOCATION = "location"

            const val PAGE_TYPE = "page_type"
            const val SCREEN_NAME = "screen_name"

            const val COUPON_PAGE = "CouponPage"
            const val SIDE_MENU = "SideMenu"
            const val ENROL = "enrol"
            const val WALKTHROUGH = "walkthrough"
            const val OTP = "otp"
            const val REWARD = "reward"
            const val REWARD_DETAILS = "reward_details"
            const val REWARD_HISTORY = "reward_history"
            const val VOUCHER = "voucher"
            const val HOW_IT_WORKS = "how_it_works"
            const val CARHOP = "Carhop"
            const val DELIVERY = "Delivery"
            const val PICKUP = "Pickup"
            const val MENU = "menu"
            const val REWARD_UNLOCK = "reward_unlock"
            const val REFRESH = "refresh"

        }
    }

    /**
     * Capitalised display forms; the lowercase forms in LoyaltyUserProperties are different
     * strings.
     */
    interface LoyaltyLanguages {
        companion object {
            const val ARABIC = "Arabic"
            const val ENGLISH = "English"
        }
    }

    /**
     * Item-level keys; BRAND_NAME is the exception, since it holds a fixed brand value rather than
     * a key.
     */
    interface LoyaltyItemProperties {
        companion object {
            const val ITEM_NAME = "item_name"
            const val BRAND_CODE = "brand_code"
            const val BRAND_NAME = "KFC"
            const val COUNTRY_ID = "country_id"
            const val CURRENCY = "currency"
            const val PRICE = "price"

        }
    }

}
