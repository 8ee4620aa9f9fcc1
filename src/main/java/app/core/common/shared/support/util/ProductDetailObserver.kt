package app.core.common.shared.support.util

import android.view.View
import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.db.entity.menu.CustomizationTable
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.base.Event

/** Opens the add-ons of a menu list's product once its detail has loaded. */
class ProductDetailObserver(
    @JvmField val fragment: MenuListFragmentCopy,
    @JvmField val itemView: View,
    @JvmField val position: Int,
    @JvmField val existing: CustomizationTable?,
    @JvmField val items: List<CartTable>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.hideLoader()
        val product = (if (value is Event<*>) value.data else value) as? ProductDbDto ?: return
        if (fragment.isAdded) fragment.menuHost.onProductSelected(product)
    }
}
