package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment
import com.sydevan.me.ui.feedback.OrderSelectionFragment
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.order.OrderHistoryList

/**
 * The cart's items, kept by a screen whose country change warns when it is not empty. Kind 7: the
 * location screen; kind 1: the create-profile screen. Kind 8: a page of the order picker's orders.
 */
@Suppress("UNCHECKED_CAST")
class StateObserver2(private val target: Any, private val kind: Int) : Observer<List<*>?> {
    override fun onChanged(items: List<*>?) {
        when (kind) {
            1 -> (target as CreateProfileFragment).cartItems = items as List<CartTable>?
            8 -> {
                // A page of the order picker's orders: added to the list, the empty state when none came.
                val fragment = target as OrderSelectionFragment
                fragment.hideProgressDialog()
                fragment.orderAdapter.removeLoadingFooter()
                fragment.orderAdapter.addOrders(items as List<OrderHistoryList>?)
                fragment.showEmptyState(fragment.orderAdapter.orders.isEmpty())
            }
            else -> (target as LocationFragment).cartItems = (items as List<CartTable>?)?.toMutableList()
        }
    }
}
