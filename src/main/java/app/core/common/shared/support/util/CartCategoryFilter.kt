/*
 * Predicate that keeps only cart rows whose catId equals the catId fixed at construction.
 */
package app.core.common.shared.support.util

import com.torlevex.api.db.entity.cart.CartTable

class CartCategoryFilter(val catId: Int) : (CartTable) -> Boolean {

    override fun invoke(item: CartTable): Boolean {
        return item.catId == catId
    }
}
