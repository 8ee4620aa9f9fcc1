/*
 * Iterates an array in order, keeping its position in a public index.
 */
package app.core.common.shared.support.util

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoing the increment leaves index at array.size, so hasNext stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
