/*
 * Orders comparables from largest to smallest; reversed() returns NaturalOrderComparator rather
 * than wrapping this comparator.
 */
package app.core.common.shared.support.util

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
