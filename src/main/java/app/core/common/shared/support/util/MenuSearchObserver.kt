package app.core.common.shared.support.util

import androidx.lifecycle.Observer
import com.sydevan.me.ui.search.SearchItemFragment
import com.torlevex.api.db.entity.menu.ProductUiDto
import com.torlevex.api.model.base.Event

/**
 * A menu search's found rows (kind 5: the search screen's): loading ends, the rows are shown with
 * their stored states, or the empty state when nothing was found.
 */
class MenuSearchObserver(@JvmField val owner: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            5 -> {
                val fragment = owner as SearchItemFragment
                fragment.setLoading(false)
                val event = value as Event<*>?
                if (event == null || event.isAlreadyHandled) return
                @Suppress("UNCHECKED_CAST")
                val products = event.data as List<ProductUiDto>?
                fragment.productList = products
                fragment.updateSearchState(products.isNullOrEmpty())
                fragment.setProducts(fragment.dbProducts)
            }
        }
    }
}
