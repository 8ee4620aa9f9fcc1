package app.core.common.shared.support.util

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlin.math.min

class InflaterSource constructor(
    source: RealBufferedSource,
    private val inflater: Inflater,
) : Source {

    private val source: BufferedSource = source
    private var pendingInput: Int = 0
    private var closed: Boolean = false

    @Throws(IOException::class)
    fun inflate(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (closed) throw IllegalStateException("closed")
        if (byteCount == 0L) return 0

        try {
            // Prepare to write bytes to the tail of sink. Allocate a segment if necessary.
            val tail: Segment = sink.writableSegment(1)
            val maxToCopy = min(byteCount, (8192 - tail.limit).toLong()).toInt()

            val bytesInflated: Int
            if (inflater.needsInput() && !source.exhausted()) {
                val head: Segment = source.buffer().head!!
                pendingInput = head.limit - head.pos
                inflater.setInput(head.data, head.pos, pendingInput)
            }
            bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)

            if (pendingInput != 0) {
                val bytesRead = pendingInput - inflater.remaining
                pendingInput -= bytesRead
                source.skip(bytesRead.toLong())
            }

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            }
            if (tail.pos == tail.limit) {
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }

        } catch (e: DataFormatException) {
            throw IOException(e)
        }

        return 0
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        inflater.end()
        closed = true
        source.close()
    }

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            val result: Long = inflate(sink, byteCount)
            if (result > 0L) return result
            if (inflater.finished() || inflater.needsDictionary()) return -1L
            if (source.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }
}
