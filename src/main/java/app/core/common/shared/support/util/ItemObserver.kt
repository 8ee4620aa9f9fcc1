package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.torlevex.api.db.entity.cart.CartTable

/** Shows the cart rows on the checkout screen (kind 0). */
class ItemObserver(val fragment: CheckOutFragment, val kind: Int) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        fragment.updateCartItems(value as List<CartTable>?)
    }
}
