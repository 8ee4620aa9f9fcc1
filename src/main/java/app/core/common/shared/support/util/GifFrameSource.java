package app.core.common.shared.support.util;

import java.io.IOException;

import okio.ByteString;

/**
 * Bytes pass through unchanged, except that after each match of GRAPHIC_CONTROL_PREFIX the next
 * three bytes may be rewritten.
 */
public final class GifFrameSource extends ForwardingByteSource {
    @Deprecated
    public static final ByteString GRAPHIC_CONTROL_PREFIX = ByteString.a.b("0021F904");

    public final SegmentBuffer buffer = new SegmentBuffer();

    public GifFrameSource(ByteSource source) {
        super(source);
    }

    /**
     * Reads only the shortfall. For example, with 3 bytes buffered and 8 wanted, it reads 5.
     * Returns false if the source ends first.
     */
    public final boolean requireBytes(long byteCount) throws IOException {
        if (buffer.size >= byteCount) {
            return true;
        }
        long diff = byteCount - buffer.size;
        return super.read(buffer, diff) == diff;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) throws IOException {
        requireBytes(byteCount);
        // After the top-up, an empty buffer means end of input. A zero-byte request still returns
        // 0.
        if (buffer.size == 0) {
            return byteCount == 0 ? 0 : -1;
        }
        long bytesRead = 0;
        while (true) {
            ByteString target = GRAPHIC_CONTROL_PREFIX;
            // Find the beginning of a Graphic Control Block.
            long index = -1L;
            // Each candidate first byte is checked until the whole prefix matches at that index.
            do {
                index = buffer.indexOf(target.getByte(0), index + 1, Long.MAX_VALUE);
                if (index == -1L) {
                    break;
                }
            } while (!requireBytes(target.size()) || !buffer.rangeEquals(index, target));
            if (index == -1L) {
                if (bytesRead < byteCount) {
                    // Read as many bytes as we can that are after the final GCE.
                    long finalBytesRead = buffer.read(sink, byteCount - bytesRead);
                    bytesRead += finalBytesRead < 0L ? 0L : finalBytesRead;
                }
                // Returns -1 only when this call wrote nothing.
                return bytesRead == 0 ? -1L : bytesRead;
            }
            // Read everything up to and including the first four bytes of the GCE.
            long partialBytesRead = buffer.read(sink, index + 4L);
            bytesRead += partialBytesRead < 0L ? 0L : partialBytesRead;
            // Replace the next three bytes: keep the first, then write 10 and 0.
            if (requireBytes(5L) && this.buffer.getByte(4L) == 0x0 && this.buffer.getByte(1L) < 0x2) {
                sink.writeByte(this.buffer.getByte(0L));
                sink.writeByte(0xa);
                sink.writeByte(0x0);
                this.buffer.skip(3L);
            }
        }
    }
}
