/*
 * Turns loyalty actions into CleverTap analytics calls: each method builds a property map from its
 * arguments, using keys from CTConstants, then either pushes a named event or pushes the map onto
 * the user profile. All methods go through the one shared clevertapDefaultInstance, so
 * initCleverTapSdk must run first; until then, or after it is given null, every call does nothing
 * because of the safe call. The profile update with a phone number also reads the enrolment flag
 * from LoyaltyPrefManager.
 */
package com.pelrolia.sdk.common.events

import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import java.util.Locale

object CTLoyaltyEvents {
    /**
     * Shared by every method; while it is null, events and profile updates are dropped, not
     * queued.
     */
    var clevertapDefaultInstance: CleverTapAPI? = null

    fun initCleverTapSdk(clevertapDefaultInstance: CleverTapAPI?) {
        this.clevertapDefaultInstance = clevertapDefaultInstance
    }

    fun loyaltyEnrolmentSuccess(JoiningBonus: Int?) {
        val clevertapProperties = HashMap<String, Any>()
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.JOINING_BONUS] =
            JoiningBonus.toString()
        clevertapDefaultInstance?.pushEvent(
            CTConstants.CT_EVENT_NAME.LOYALTY_ENROLMENT_SUCCESS,
            clevertapProperties as Map<String, Any>?
        )
    }

    fun loyaltyTransaction(
        PointsRedeemed: Int?,
        TransactionType: String?,
        RewardType: String?,
        BusinessValue: Float?,
        RewardName: String?, couponType: String?, partnerName: String?
    ) {
        // Only non-null arguments are added, which is what lets the later cast to Map<String, Any>
        // hold; numeric values stay as Int and Float rather than text.
        val clevertapProperties = HashMap<String, Any?>()
        if (PointsRedeemed != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.POINTS_REDEEMED] = PointsRedeemed
        }
        if (TransactionType != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.TRANSACTION_TYPE] = TransactionType
        }
        if (RewardType != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.REWARD_TYPE] = RewardType
        }
        if (BusinessValue != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.BUSINESS_VALUE] = BusinessValue
        }
        if (RewardName != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.REWARD_NAME] = RewardName
        }

        if (couponType != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.COUPON_CODE] = couponType
        }

        if (partnerName != null) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.Partner_Name] = partnerName
        }

        clevertapDefaultInstance?.pushEvent(
            CTConstants.CT_EVENT_NAME.LOYALTY_TRANSACTED,
            clevertapProperties as Map<String, Any>?
        )
    }

    /**
     * Sent with no properties at all.
     */
    fun loyaltyIntroShownEvent() {
        clevertapDefaultInstance?.pushEvent(CTConstants.CT_EVENT_NAME.LOYALTY_INTRO_SHOWN)
    }

    fun loyaltyWidgetShown(bannerType: String?) {
        val clevertapProperties = HashMap<String, Any>()
        // A null banner type becomes an empty string, so the map never holds null.
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.BANNER_TYPE] = bannerType ?: ""
        clevertapDefaultInstance?.pushEvent(
            CTConstants.CT_EVENT_NAME.LOYALTY_WIDGET_SHOWN,
            clevertapProperties as Map<String, Any>?
        )
    }


    fun loyaltyPointsExpire(pelroliaPoint: Int, days: String) {
        val clevertapProperties = HashMap<String, Any>()
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.POINTS_REDEEMED] = pelroliaPoint
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.EXPIRY_DAYS] = days
        clevertapDefaultInstance?.pushEvent(
            CTConstants.CT_EVENT_NAME.LOYALTY_POINTS_EXPIRING_SOON,
            clevertapProperties as Map<String, Any>?
        )
    }

    /**
     * Updates profile attributes rather than firing an event; Country is added only when
     * countryCode is neither null nor empty, as TextUtils.isEmpty checks both.
     */
    fun updateProperties(PointsBalance: Int?, countryCode: String?) {
        val clevertapProperties = HashMap<String, Any>()
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.POINTS_BALANCE] =
            PointsBalance.toString()
        if (!TextUtils.isEmpty(countryCode)) clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.COUNTRY] =
            countryCode.toString()
        clevertapDefaultInstance?.pushProfile(clevertapProperties as Map<String, Any>?)
    }

    fun updatePropertiesWithNumber(PointsBalance: Int?, userNum: String?, countryCode: String?) {

        val clevertapProperties = HashMap<String, Any>()
        clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.POINTS_BALANCE] =
            PointsBalance.toString()
        val userNumLength = userNum?.length
        if (userNumLength!! > 0) {
            // Phone joins the code and number directly: countryCode "ae" and userNum "12345" give
            // Phone "ae12345" and Country "AE"; Locale.ROOT keeps the upper-casing independent of
            // the device language.
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.PHONE_NO] = countryCode + userNum
            val formattedCountryCode = countryCode.toString().uppercase(Locale.ROOT)
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.COUNTRY] = formattedCountryCode
        }

        // The membership text follows the enrolment flag kept by LoyaltyPrefManager, so it
        // reflects that stored state at the moment of the call.
        if (LoyaltyPrefManager.Instance.loyaltyPrefManager.isPelroliaUser()) {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.LOYALTY_MEMBERSHIP] = "Enrolled"
        } else {
            clevertapProperties[CTConstants.CT_EVENT_PROPERTIES.LOYALTY_MEMBERSHIP] = "Non Enrolled"
        }

        clevertapDefaultInstance?.pushProfile(clevertapProperties as Map<String, Any>?)
    }

}
