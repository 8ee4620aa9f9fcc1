/*
 * Writes drain the source by skipping byteCount bytes, so callers see their data consumed. flush
 * and close do nothing, and no timeout applies.
 */
package app.core.common.shared.support.util

import java.io.EOFException

/**
 * A sink that discards everything written to it.
 */
class DiscardingSink : DataSink {
    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {
    }

    override fun timeout(): IoTimeout {
        return IoTimeout.NONE
    }

    override fun close() {
    }
}
