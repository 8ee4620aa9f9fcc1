/*
 * Iterates over the bytes of an array that is set after construction. array must be non-null
 * before either method is called.
 */
package app.core.common.shared.support.util

import java.util.NoSuchElementException

import kotlin.collections.ByteIterator

class ByteArrayIterator : ByteIterator() {
    var array: ByteArray? = null
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < array!!.size
    }

    override fun nextByte(): Byte {
        try {
            return array!![index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so that a failed read leaves index unchanged.
            index--
            throw NoSuchElementException(e.message)
        }

    }
}
