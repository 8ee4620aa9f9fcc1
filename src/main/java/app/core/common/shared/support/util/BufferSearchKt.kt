/*
 * Extension that searches a buffered source for the byteStart..byteEnd slice of a ByteString
 * between two offsets. It reads more input in 8192-byte chunks until a match is found, the range
 * is ruled out, or the source ends. After each read, startOffset moves forward so the next pass
 * rescans only the tail where a match could straddle the old buffer end.
 */
package app.core.common.shared.support.util

import java.io.IOException

import kotlin.math.max
import kotlin.math.min

import okio.ByteString

@Throws(IOException::class)
internal fun BufferedByteSource.indexOfBytes(
    bytes: ByteString,
    byteStart: Int,
    byteEnd: Int,
    inputStartOffset: Long,
    inputEndOffset: Long,
): Long {
    var startOffset: Long = inputStartOffset
    val endOffset: Long = inputEndOffset

    checkOffsetAndCount(bytes.size.toLong(), byteStart.toLong(), byteEnd.toLong())
    if (closed) error("closed")
    while (true) {
        val fixedFromIndex = buffer.indexOf(bytes, startOffset, endOffset, byteStart, byteEnd)
        if (fixedFromIndex != -1L) return fixedFromIndex
        // This is the first position where a match could have been cut off by the buffer end. For
        // example, buffer.size 100 and byteEnd 4 give 97.
        val blockOffset = buffer.size - byteEnd + 1
        if (blockOffset >= endOffset) {
            return -1L
        }
        if (buffer.size >= endOffset) {
            // The end range is in the buffer, so we'll do a more complex search.
            val minBlockOffset = max(1L, buffer.size - endOffset + 1).toInt()
            val maxBlockOffset = min(byteEnd.toLong(), buffer.size - startOffset + 1).toInt()
            var blockToTest = maxBlockOffset - 1
            if (minBlockOffset > blockToTest) return -1L
            // This loop checks whether the buffer ends with the first blockToTest pattern bytes.
            // If no length down to minBlockOffset matches, no match can finish before endOffset.
            while (!buffer.rangeEquals(
                    buffer.size - blockToTest,
                    bytes,
                    byteStart,
                    blockToTest
                )
            ) {
                if (blockToTest == minBlockOffset) return -1L
                --blockToTest
            }
        }
        // A read result of -1 means the source is exhausted, so the pattern cannot appear later.
        if (source.read(buffer, 8192L) == -1L) return -1L
        // Prevent our next search from overlapping part of the previous one.
        startOffset = max(startOffset, blockOffset)
    }
}
