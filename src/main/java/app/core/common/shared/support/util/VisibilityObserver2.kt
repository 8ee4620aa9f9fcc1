package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.menu.ProductUiDto

/**
 * Shows or hides a screen's content once its data has loaded (kind 5: a menu list's category, whose
 * products then come from the menu view model).
 */
class VisibilityObserver2(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                val fragment = owner as MenuListFragmentCopy
                fragment.loading = false
                if (!fragment.isAdded || fragment.view == null) return
                val products = fragment.menuViewModel.getProductsForCategory(fragment.categoryId)?.filterNotNull()
                if (!products.isNullOrEmpty()) {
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
