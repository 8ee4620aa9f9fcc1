/*
 * Adapts an okio Buffer to an OutputStream, appending every written byte to it; close and flush do
 * nothing, so the buffer stays usable afterwards.
 */
package app.core.common.shared.support.util

import java.io.OutputStream
import okio.Buffer

class SinkOutputStream(
    @JvmField val sink: Buffer
) : OutputStream() {
    override fun write(b: Int) {
        // Only the low 8 bits of b are stored, as OutputStream expects.
        sink.writeByte(b)
    }

    override fun write(data: ByteArray, offset: Int, byteCount: Int) {
        sink.write(data, offset, byteCount)
    }

    override fun close() = Unit

    override fun flush() = Unit

    override fun toString(): String  = "${sink}.outputStream()"
}
