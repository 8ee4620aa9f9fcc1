package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.torlevex.api.db.entity.cart.CartTable

/** Kind 7: the cart's items, kept by the location screen (the country change warns when it is not empty). */
class StateObserver2(private val target: Any, private val kind: Int) : Observer<List<CartTable>?> {
    override fun onChanged(items: List<CartTable>?) {
        (target as LocationFragment).cartItems = items?.toMutableList()
    }
}
