/*
 * Iterates a LongArray in order, turning out-of-range reads into NoSuchElementException.
 */
package app.core.common.shared.support.util

import java.util.NoSuchElementException
import kotlin.collections.LongIterator

public class LongArrayIterator(val values: LongArray) : LongIterator() {
    var index: Int = 0

    override fun nextLong(): Long {
        // On failure index is stepped back. For example, with size 2, index goes 2→3→2, so hasNext
        // stays false and later calls throw again.
        try { return values[index++] }
        catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }
    }

    override fun hasNext() = index < values.size
}
