package com.sydevan.me.ui.home.menu.checkout

import androidx.lifecycle.Observer
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.pelrolia.sdk.common.base_response.Event

/** Shows the loyalty points the order may earn. */
class PotentialPointsObserver(val fragment: CheckOutFragment) : Observer<Event<LoyaltyPotentialEarningResponse>> {
    override fun onChanged(value: Event<LoyaltyPotentialEarningResponse>) {
        fragment.showPotentialEarning(value.peekContent())
    }
}
