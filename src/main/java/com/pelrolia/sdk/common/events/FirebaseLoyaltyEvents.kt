package com.pelrolia.sdk.common.events

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the loyalty screens' events to Firebase Analytics. */
object FirebaseLoyaltyEvents {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initLoyaltyFirebaseSdk(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    private fun log(name: String, vararg params: Pair<String, Any>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        firebaseAnalytics?.logEvent(name, bundle)
    }

    fun loyaltyVouchersClicked(customerId: String?, phone: String?) =
        log("loyalty_vouchers_clicked", "customer_id" to customerId.orEmpty(), "phone" to phone.orEmpty())

    fun loyaltyCallSupportClicked() = log("loyalty_call_support_clicked")

    fun loyaltyTermsClicked() = log("loyalty_terms_clicked")

    fun loyaltyUnclockedVoucherView(name: String, rewardId: Int, couponCode: String) =
        log("loyalty_unlocked_voucher_view", "name" to name, "reward_id" to rewardId, "coupon_code" to couponCode)

    fun kFCLoyaltyWalkthroughClicked(action: String?) = log("loyalty_walkthrough_clicked", "action" to action.orEmpty())

    fun kFCLoyaltyWalkthroughViewed(source: String?) = log("loyalty_walkthrough_viewed", "source" to source.orEmpty())

    fun loyaltyReplacePopUpViewed() = log("loyalty_replace_popup_viewed")

    fun loyaltyReplacePopUpClicked(action: String, oldCoupon: String?, newCoupon: String?) =
        log("loyalty_replace_popup_clicked", "action" to action, "old_coupon" to oldCoupon.orEmpty(), "new_coupon" to newCoupon.orEmpty())

    fun loyaltyNonLocationViewed() = log("loyalty_non_location_viewed")

    fun loyaltyEntryPointViewed(screen: String, entryPoint: String, points: Int) =
        log("loyalty_entry_point_viewed", "screen" to screen, "entry_point" to entryPoint, "points" to points)

    fun loyaltyWidgetShown(widgetType: String) = log("loyalty_widget_shown", "widget_type" to widgetType)
}
