/*
 * Named wrappers over standard Sequence calls; filterSequence and mapSequence stay lazy, while the
 * others consume the whole sequence.
 */
package app.core.common.shared.support.util

import java.util.ArrayList

fun <T> Sequence<T>.filterSequence(predicate: (T) -> Boolean): Sequence<T> {
    return filter(predicate)
}

fun Sequence<*>.joinSequence(separator: String): String {
    val sb = StringBuilder()
    joinTo(sb, separator)
    return sb.toString()
}

/**
 * Throws NoSuchElementException on an empty sequence.
 */
fun <T> Sequence<T>.lastOf(): T {
    return last()
}

fun <T, R> Sequence<T>.mapSequence(transform: (T) -> R): Sequence<R> {
    return map(transform)
}








public fun <T> Sequence<T>.toListOf(): List<T> {
    val ret = toList()
    return ret
}







fun <T> Sequence<T>.toArrayListOf(): ArrayList<T> {
    val ret = toCollection(ArrayList<T>())
    return ret
}
