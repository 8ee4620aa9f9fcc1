package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.menu.ProductUiDto

/** Puts a menu list's products, joined with their stored states, into its list. */
class ProductsObserver(@JvmField val fragment: MenuListFragmentCopy, @JvmField val init: Boolean) : Observer<List<ProductUiDto>> {
    override fun onChanged(value: List<ProductUiDto>) {
        if (!fragment.isAdded || fragment.view == null) return
        fragment.replaceProducts(value)
        fragment.displayedProducts.clear()
        fragment.displayedProducts.addAll(value)
        fragment.adapter.updateProducts(fragment.products, fragment.productMap, fragment.categoryId)
        if (init) {
            fragment.stopShimmer()
            fragment.setShimmerVisible(false)
        }
    }
}
