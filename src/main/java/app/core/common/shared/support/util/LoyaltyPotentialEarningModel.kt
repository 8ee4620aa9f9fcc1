package app.core.common.shared.support.util

import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse
import com.torlevex.api.model.ICartItem

/** The cart list's loyalty row: the points the order is estimated to earn. */
class LoyaltyPotentialEarningModel(val response: LoyaltyPotentialEarningResponse?) : ICartItem {
    override fun getItemViewType(): Int = 11
}
