package app.core.common.shared.support.util

import androidx.fragment.app.Fragment

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.presentation.all_offer.ui.AllOffersFragment
import com.torlevex.api.model.riderTracking.model.RiderTrackingLoginModel

import kotlin.jvm.functions.Function1

/**
 * Branch 0 forwards to AllOffersFragment. Any other branch expects an OrderTrackingFragment and a
 * rider-tracking login event.
 */
class EventCallback(val fragment: Fragment, val branch: Int) : Function1<Any?, Any> {
    override fun invoke(param: Any?): Any {
        when (branch) {
            0 -> return AllOffersFragment.onBannerDataResult(fragment as AllOffersFragment, param as Event?)
            else -> {
            val variable = param as com.torlevex.api.model.base.Event
            // Skip handled events. Rider tracking loads only when login returned an access token
            // and the fragment has order info.
            if (!variable.isAlreadyHandled()) {
                val responseEvent = variable.data as RiderTrackingLoginModel?
                val isTokenCreated = responseEvent?.getAccessToken() != null
                if (isTokenCreated) {
                    val orderInfo = (fragment as OrderTrackingFragment).orderInfo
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
