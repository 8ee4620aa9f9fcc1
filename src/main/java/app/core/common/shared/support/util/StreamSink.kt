/*
 * Writes bytes from a chain of segments to an OutputStream. write takes bytes from the head
 * segment onward, checks the timeout before each chunk, and recycles every segment it empties.
 * flush, close and timeout pass straight through.
 */
package app.core.common.shared.support.util

import java.io.OutputStream

class StreamSink(
    val out: OutputStream,
    val timeoutControl: SinkTimeout
) : DataSink {
    override fun write(source: SegmentBuffer, byteCount: Long) {
        var byteCount = byteCount
        Bounds.checkOffsetAndCount(source.size, 0L, byteCount)
        while (byteCount > 0L) {
            timeoutControl.throwIfReached()
            val segment = source.head!!
            // Each pass writes at most the head segment's readable bytes. For example, with 10000
            // bytes requested and 8192 readable, the first pass writes 8192.
            val i = minOf(byteCount, (segment.limit - segment.pos).toLong()).toInt()
            out.write(segment.data, segment.pos, i)
            segment.pos += i
            byteCount -= i.toLong()
            source.size -= i.toLong()
            if (segment.pos == segment.limit) {
                source.head = segment.pop()
                SegmentRecycler.recycle(segment)
            }
        }
    }

    override fun flush() = out.flush()

    override fun close() = out.close()

    override fun timeout(): SinkTimeout = timeoutControl

    override fun toString(): String = "sink($out)"
}
