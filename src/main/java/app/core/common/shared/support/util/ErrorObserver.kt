package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.feedback.OrderSelectionFragment
import com.sydevan.me.ui.home.menu.menu.MenuListFragmentCopy
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/**
 * Shows a screen's error state when its request brought nothing (kind 3: a menu list's menu config;
 * once it is there the list shows the category's products, the favourites' page (100) the user's
 * favourite products; kind 8: the order picker's failed page).
 */
class ErrorObserver(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val fragment = owner as MenuListFragmentCopy
                if (!fragment.isAdded || fragment.view == null) return
                if (fragment.categoryId == 100 && value != null) {
                    fragment.menuViewModel.getFavoriteProducts().observe(fragment.viewLifecycleOwner) { favorites ->
                        fragment.displayProducts(favorites?.data?.getmProductList()?.map { ProductUiDto().apply { productDbDto = it } })
                    }
                    return
                }
                val products = fragment.menuViewModel.getProductsForCategory(fragment.categoryId)?.filterNotNull()
                if (value != null && !products.isNullOrEmpty()) {
                    fragment.displayProducts(products)
                } else {
                    fragment.stopShimmer()
                    fragment.setShimmerVisible(false)
                    fragment.setErrorVisible(true)
                }
            }
            8 -> {
                // The order picker's request failed: its message, and the empty state when no order is listed.
                val fragment = owner as OrderSelectionFragment
                val failure = (value as Event<*>?)?.getData() as FailureResponse? ?: return
                fragment.hideProgressDialog()
                fragment.orderAdapter.removeLoadingFooter()
                fragment.showErrorMessage(failure.message)
                if (fragment.orderAdapter.orders.isEmpty()) fragment.showEmptyState(true)
            }
        }
    }
}
