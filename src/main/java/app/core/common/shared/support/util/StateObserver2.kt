package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment
import com.torlevex.api.db.entity.cart.CartTable

/**
 * The cart's items, kept by a screen whose country change warns when it is not empty. Kind 7: the
 * location screen; kind 1: the create-profile screen.
 */
class StateObserver2(private val target: Any, private val kind: Int) : Observer<List<CartTable>?> {
    override fun onChanged(items: List<CartTable>?) {
        when (kind) {
            1 -> (target as CreateProfileFragment).cartItems = items
            else -> (target as LocationFragment).cartItems = items?.toMutableList()
        }
    }
}
