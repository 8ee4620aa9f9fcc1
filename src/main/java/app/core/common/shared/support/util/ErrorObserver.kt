package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy

/**
 * Shows a screen's error state when its request brought nothing (kind 3: a menu list's menu config;
 * once it is there the list shows the category's products).
 */
class ErrorObserver(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = owner as MenuListFragmentCopy
                if (!fragment.isAdded || fragment.view == null) return
                val products = fragment.menuViewModel.getProductsForCategory(fragment.categoryId)?.filterNotNull()
                if (value != null && !products.isNullOrEmpty()) {
                    fragment.displayProducts(products)
                } else {
                    fragment.stopShimmer()
                    fragment.setShimmerVisible(false)
                    fragment.setErrorVisible(true)
                }
            }
        }
    }
}
