/*
 * Builds a new insertion-ordered set holding this set's elements first, then the new ones, with
 * duplicates dropped.
 */
package app.core.common.shared.support.util

import java.util.LinkedHashSet

fun <T> Set<T>.plus(elements: Iterable<T>) : LinkedHashSet<T> {
    val result = LinkedHashSet<T>(CollectionSizing.mapCapacity(if (elements is Collection) size + elements.size else size * 2))
    result.addAll(this)
    ArrayHelpers.addAll(result, elements)
    return result
}
