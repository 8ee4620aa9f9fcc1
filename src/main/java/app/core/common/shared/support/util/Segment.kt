package app.core.common.shared.support.util

import kotlin.jvm.JvmField

/**
 * Node in a circular doubly linked list of 8192-byte buffers. The readable bytes are data from pos
 * until limit.
 */
class Segment {
    @JvmField
var next: Segment? = null
    @JvmField
var prev: Segment? = null
    @JvmField
val data: ByteArray
    @JvmField
var pos: Int = 0
    @JvmField
var limit: Int = 0
    @JvmField
var shared: Boolean
    @JvmField
val owner: Boolean

    constructor() {
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /** Returns the next segment in this list, or null if this is the last segment.  */
    fun pop(): Segment? {
        // A lone segment links to itself, so popping it returns null.
        val result = if (next != this) this.next else null
        // The segment must be linked, or the !! throws.
        this.prev!!.next = this.next
        this.next!!.prev = this.prev
        this.next = null
        this.prev = null
        return result
    }

    /** Appends `segment` after this segment in the circularly-linked list. */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = this.next
        this.next!!.prev = segment
        this.next = segment
    }

    /** Marks this segment as shared and returns a non-owning segment over the same bytes. */
    fun sharedCopy(): Segment {
        // The original is marked shared too, so writeTo will not shift bytes that the copy still
        // reads.
        shared = true
        return Segment(data, pos, limit, shared = true, owner = false)
    }

    /**
     * Moves `byteCount` bytes from this segment's data to `sink`.
     */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        // Example: with pos 100, limit 8000 and byteCount 250, 8250 exceeds 8192. The 7900 bytes
        // shift to 0 and the write lands at 7900.
        if (sink.limit + byteCount > 8192) {
            // We can't fit `byteCount` bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Even after shifting, the unread bytes plus byteCount must fit in 8192.
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        // Only the source's pos advances. Its bytes are not cleared.
        pos += byteCount
    }
}
