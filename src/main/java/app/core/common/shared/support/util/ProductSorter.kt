package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductUiDto

/**
 * Orders a category's products: the available ones first, then those limited to some order
 * types, then those outside their day slot; the rest keep their place after them.
 */
object ProductSorter {
    @JvmStatic
    fun sort(
        products: List<ProductUiDto?>,
        sortSettings: Int,
        seen: HashSet<Any?>,
        sortData: List<Int>,
        inUse: List<ProductUiDto?>,
        withServices: List<ProductUiDto?>,
        scheduledMenu: List<ProductUiDto?>,
        extra: List<ProductUiDto?>?,
    ): List<ProductUiDto?> {
        val sorted = ArrayList<ProductUiDto?>()
        for (bucket in listOf(inUse, withServices, scheduledMenu, extra ?: emptyList())) {
            for (item in bucket) {
                if (seen.add(item)) sorted.add(item)
            }
        }
        for (item in products) {
            if (seen.add(item)) sorted.add(item)
        }
        return sorted
    }
}
