package app.core.common.shared.support.util

import android.view.View
import androidx.lifecycle.Observer
import com.sydevan.me.ui.search.SearchItemFragment
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.base.Event

/** Opens the add-ons of a searched product once its detail has loaded. */
class CartItemObserver(
    @JvmField val fragment: SearchItemFragment,
    @JvmField val itemView: View,
    @JvmField val position: Int,
    @JvmField val existing: CustomizationTable?,
    @JvmField val items: List<CartTable>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.hideProgressDialog()
        val product = (if (value is Event<*>) value.data else value) as? ProductDbDto ?: return
        if (fragment.isAdded) fragment.host.openAddOns(product)
    }
}
