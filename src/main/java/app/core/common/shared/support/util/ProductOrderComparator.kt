package app.core.common.shared.support.util

import com.torlevex.api.db.entity.menu.ProductUiDto

/**
 * Orders products with [baseComparator] and breaks ties by the position of each
 * product's id in [order]; ids missing from [order] sort last.
 */
class ProductOrderComparator<T>(
    baseComparator: Comparator<*>,
    val order: List<Int?>
) : Comparator<T> {

    /**
     * The cast is unchecked, and compare also casts to ProductUiDto, so T must be ProductUiDto.
     */
    @Suppress("UNCHECKED_CAST")
    val baseComparator: Comparator<T> = baseComparator as Comparator<T>

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: T, o2: T): Int {
        val baseComparison = baseComparator.compare(o1, o2)
        if (baseComparison != 0) return baseComparison

        // Unlisted ids rank as Int.MAX_VALUE; with order [7, 3], id 3 gets 1 and id 9 sorts after
        // it. A null id matches a null entry in order.
        val index1 =
            order.indexOf((o1 as ProductUiDto).productDbDto?.id).takeIf { it >= 0 } ?: Int.MAX_VALUE
        val index2 =
            order.indexOf((o2 as ProductUiDto).productDbDto?.id).takeIf { it >= 0 } ?: Int.MAX_VALUE

        return NullSafeComparator.compareNullable(index1, index2) // Safe comparison
    }
}
