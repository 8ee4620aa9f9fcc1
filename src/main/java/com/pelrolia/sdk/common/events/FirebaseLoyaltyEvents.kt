package com.pelrolia.sdk.common.events

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Static holder for the loyalty screens' Firebase events; events are dropped until
 * initLoyaltyFirebaseSdk has run with a non-null context.
 */
object FirebaseLoyaltyEvents {
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun initLoyaltyFirebaseSdk(context: Context?) {
        if (firebaseAnalytics == null && context != null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }

    fun loyaltyCallSupportClicked() = log("LoyaltyHome", "CallSupport")

    fun loyaltyTermsClicked() = log("LoyaltyHome", "Terms")

    fun loyaltyVouchersClicked(customerId: String, phone: String) {
        val bundle = bundle("Vouchers", "ApplyCoupon")
        bundle.putString("customer_id", customerId)
        bundle.putString("phone", phone)
        firebaseAnalytics?.logEvent("Loyalty", bundle)
    }

    private fun log(category: String, action: String) = firebaseAnalytics?.logEvent("Loyalty", bundle(category, action))

    private fun bundle(category: String, action: String) = Bundle().apply {
        putString("event_category", category)
        putString("event_action", action)
    }
}
