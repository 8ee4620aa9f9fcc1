/*
 * Collects the event name, parameter keys and parameter values used for the AMR login analytics
 * events. The strings are sent to Firebase exactly as written, so the spelling, case, spaces and
 * symbols of each value are what reporting sees. Each group sits in the companion of an interface,
 * so members are read as EventKey.EVENT_LABEL and so on.
 */
package com.solmeno.common.events

object FirebaseSolmeNoConstants {
    interface EventName {
        companion object {
            const val AMR_Login = "AMR_Login"
        }
    }

    interface EventKey {
        companion object {
            /**
             * Only OPTION_TYPE is a const; the other keys are plain vals, so they cannot be used
             * where a compile-time constant is required.
             */
            const val OPTION_TYPE = "option_type"
            val EVENT_CATEGORY = "EventCategory"
            val EVENT_LABEL = "EventLabel"
            val EVENT_SOURCE = "EventSource"
            val EVENT_ACTION = "EventAction"
            val CHANGE_COUNTRY = "ChangeCountry"
            val DEFUALT_COUNTRY = "DefaultCountry"
            val BALANCE_POINTS = "BalancePoints"
            val JOINING_BONUS_POINTS = "JoiningBonusPoints"
            val USER_TYPE = "UserType"
            val BANNER_NAME = "BannerName"
            val REWARD_ID = "RewardId"
            val VOUCHER_CODE = "VoucherCode"
            val PRODUCT_NAME = "ProductName"
            val PRODUCT_ID = "ProductId"
            val REWARD_NAME = "RewardName"
            val REWARD_VALUE = "RewardValue"
            val MESSAGE = "Message"
            val COUPON_NAME = "CouponName"
            val COUPON_CODE = "CouponCode"
            val IS_LOYALTY_MEMBER = "IsLoyaltyMember"
        }
    }

    interface EventValue {
        companion object {

            /**
             * NewUser and ExistingUser end with a space, which becomes part of the logged value.
             */
            const val NewUser = "New user "
            const val ExistingUser = "existing user "
            const val ClickOnAMR_Login = "ClickOnAMR_Login"
            const val ViewOnAMR_Login = "ViewOnAMR_Login"

            const val ActicateYourAMR_Login = "ActicateYourAMR_Login"
            const val AppHomePage = "AppHomePage"
            const val AppLoginPage = "AppLoginPage"
            const val View = "View"
            const val Continue = "Continue"
            const val ViewAllBenefits = "ViewAllBenefits"
            const val RETRY = "RETRY"
            const val Iicon = "Iicon"
            const val Loginwithanothernumber = "Loginwithanothernumber"
            const val CreateProfilePage = "CreateProfilePage"
            const val GETOTP = "GETOTP"
            const val Checkout = "Checkout"
            /**
             * The value contains an ampersand, unlike the name.
             */
            const val AMRTermsConditions = "AMRTerms&Conditions"
            const val Unchecked = "Unchecked"
            const val AMRPrivacyPolicy = "AMRPrivacyPolicy"
            const val Checked = "Checked"
            /**
             * AMR_CHECKBOX, NO_ACCOUNTS and AMR_SSO_ID sit among the values but are used as
             * parameter keys by FirebaseAnalyticsEvents.
             */
            const val AMR_CHECKBOX = "Checkbox"
            const val ClickOnAMRBenefitsPopUp = "ClickOnAMRBenefitsPop-up"
            const val ClickOnAMRQuickLogin = "ClickOnAMRQuickLogin"
            const val ClickOnAMR_LoginNudge = "ClickOnAMR_LoginNudge"
            const val ViewOnAMRBenefitsPopUp = "ViewOnAMRBenefitsPop-up"
            const val ViewOnAMRQuickLogin = "ViewOnAMRQuickLogin"
            const val SUCCESS = "Success"
            const val FAILURE = "Failure"
            const val CROSS = "Cross"
            /**
             * The value "Quick_Login_Success" does not follow the constant's name, so searching
             * the logs by the name will not find it.
             */
            const val ViewOnAMRQuickLoginSuccessful = "Quick_Login_Success"
            const val ViewOnAMRQuickLoginFailure= "ViewOnAMRQuickLoginFailure"
            const val ViewOnAMR_LoginFailure = "ViewOnAMR_LoginFailure"



            const val ViewOnAMR_LoginSuccessfulViaNudge = "ViewOnAMR_LoginSuccessfulViaNudge"
            const val ViewOnAMR_LoginFailureViaNudge = "ViewOnAMR_LoginFailureViaNudge"
            const val ViewOnAMR_LoginNudge = "ViewOnAMR_LoginNudge"
            /**
             * Both option values contain a space before the letter.
             */
            const val OPTION_B = "Option B"
            const val OPTION_C = "Option C"
            const val NO_ACCOUNTS = "number_of_accounts"
            const val AMR_SSO_ID = "AMR_SSO_ID"
        }
    }
}
