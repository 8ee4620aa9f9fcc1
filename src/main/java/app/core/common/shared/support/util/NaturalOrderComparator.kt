package app.core.common.shared.support.util

/**
 * A [Comparator] that orders comparable elements in their natural order.
 */
object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int =
        a.compareTo(b)

    /**
     * Reversing returns the shared DescendingComparator object.
     */
    override fun reversed(): Comparator<Comparable<Any>> =
        DescendingComparator
}
