/*
 * Holds the fixed strings that CTLoyaltyEvents sends to CleverTap: the event names passed to
 * pushEvent, and the property keys and values placed in the maps sent with events and profile
 * updates.
 */
package com.pelrolia.sdk.common.events

object CTConstants {
    /**
     * These strings are the event names as CleverTap records them, so editing one starts a
     * separately named event rather than renaming the old one.
     */
    object CT_EVENT_NAME {
        const val LOYALTY_ENROLMENT_SUCCESS = "Loyalty Enrolment Success"
        const val LOYALTY_TRANSACTED = "Loyalty Transacted"
        const val LOYALTY_WIDGET_SHOWN = "Loyalty Widget Shown"
        const val LOYALTY_POINTS_EXPIRING_SOON = "Points Expiring Soon"
        const val LOYALTY_INTRO_SHOWN = "Loyalty Intro Shown"
    }

    /**
     * Entries here serve as map keys or values; the transaction and points-expiry events both put
     * their point count under POINTS_REDEEMED.
     */
    object CT_EVENT_PROPERTIES {
        const val LOYALTY_MEMBERSHIP = " Loyalty Membership"
        const val LOYALTY_MEMBERSHIP_ACTIVE = "Active"
        const val LOYALTY_MEMBERSHIP_DELETED = "Deleted"
        const val NON_LOGGED_IN = "Non Logged-in"
        const val VIEW_REWARDS = "View Rewards"
        const val REDEEM_NOW = "Redeem Now"
        const val UNLOCK_REWARDS = "Unlock Rewards"
        const val COUNTRY = "Country"
        const val PHONE_NO = "Phone"
        const val Partner_Name = "Partner Name"

        const val LOYALTY = "loyalty"
        const val JOINING_BONUS = "Joining Bonus"
        const val POINTS_REDEEMED = "Number of points"
        const val EXPIRY_DAYS = "Expiry Days"
        const val TRANSACTION_TYPE = "Transaction Type"
        const val REWARD_TYPE = "Reward Type"
        const val BUSINESS_VALUE = "Business Value"
        const val REWARD_NAME = "Reward Name"
        const val COUPON_TYPE = "Coupon Type"
        const val COUPON_CODE = "couponCode"
        const val BANNER_TYPE = "Banner Type"
        const val POINTS_BALANCE = "Points Balance"
    }
}
