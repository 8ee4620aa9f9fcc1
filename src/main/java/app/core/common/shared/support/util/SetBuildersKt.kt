/*
 * Builds sets from varargs and presizes each backing set with mapCapacity of the element count.
 * Duplicates collapse; setOf keeps first-insertion order through LinkedHashSet, while hashSetOf
 * guarantees no order.
 */
package app.core.common.shared.support.util

public inline fun <T> hashSetOf(vararg elements: T): HashSet<T> = elements.toCollection(HashSet<T>(mapCapacity(elements.size)))

public inline fun <T> setOf(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))
