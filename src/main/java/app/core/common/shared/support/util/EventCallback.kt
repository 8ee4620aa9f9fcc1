/*
 * Reacts to a rider-tracking login event on an order tracking screen. Once the event carries an
 * access token, it asks the fragment's view model to load rider tracking for the current order.
 */
package app.core.common.shared.support.util

import androidx.fragment.app.Fragment

import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel

import kotlin.jvm.functions.Function1

/**
 * Expects an OrderTrackingFragment and a rider-tracking login event (the offers screen's banner
 * branch is the built AllOffersFragment's own observer).
 */
class EventCallback(val fragment: Fragment, val branch: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        // Only the else branch exists, so every branch value takes this path.
        when (branch) {
            else -> {
            val event = param as com.torlevex.api.model.base.Event<*>
            if (!event.isAlreadyHandled()) {
                val loginModel = event.data as RiderTrackingLoginModel?
                val isTokenCreated = loginModel?.accessToken != null
                if (isTokenCreated) {
                    val orderInfo = (fragment as OrderTrackingFragment).orderInfo
                    // Without order info there is no id to load, so the call returns without
                    // loading anything.
                    if (orderInfo == null) {
                        return  Unit
                    }
                    fragment.viewModel?.loadRiderTracking(orderInfo.id)
                }
            }
                return  Unit
            }
        }
    }
}
