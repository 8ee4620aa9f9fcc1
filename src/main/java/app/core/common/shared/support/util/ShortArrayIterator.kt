/*
 * Walks the ShortArray held in array starting from index; array must be set before hasNext or
 * nextShort is called.
 */
package app.core.common.shared.support.util

import java.util.NoSuchElementException
import kotlin.collections.ShortIterator

/**
 * 短数组迭代器
 */
class ShortArrayIterator : ShortIterator() {
    var index = 0
    var array: ShortArray? = null
    override fun hasNext(): Boolean = index < array!!.size
    override fun nextShort(): Short {
        try {
            return array!![index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps index back so a failed call leaves it unchanged.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
