/*
 * Encodes index values into one shared growable byte buffer so that comparing the output bytes
 * gives the order of the values. The ascending direction writes bytes as they are, and the
 * descending direction complements every byte. The constructor starts the buffer at position 0
 * with 1024 bytes, and encoderFor hands out one of two long-lived encoders that both append to
 * that same buffer, so successive writes concatenate. Strings become UTF-8, doubles take a
 * length-prefixed big-endian form, and strings and byte strings end with a raw two-byte suffix.
 */
package app.core.common.shared.support.util;

import com.google.firebase.firestore.model.FieldIndex;
import com.google.protobuf.ByteString;

import java.math.RoundingMode;

public final class IndexByteEncoder {
    public final OrderedCodeBuffer buffer;
    public final AscendingEncoder ascending;
    public final DescendingEncoder descending;

    public IndexByteEncoder() {
        OrderedCodeBuffer orderedCode = new OrderedCodeBuffer();
        orderedCode.position = 0;
        orderedCode.data = new byte[1024];
        buffer = orderedCode;
        ascending = new AscendingEncoder();
        descending = new DescendingEncoder();
    }

    public final DirectionalEncoder encoderFor(FieldIndex.Segment.Kind kind) {
        // Only DESCENDING picks the descending encoder, and every other kind gets the ascending
        // one.
        return kind.equals(FieldIndex.Segment.Kind.DESCENDING) ? descending : ascending;
    }

    public final class AscendingEncoder extends DirectionalEncoder {
        public AscendingEncoder() {
            super(0);
        }

        @Override
        public final void writeBytes(ByteString bytesValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            // getClass is called only for its effect of throwing NullPointerException when buffer
            // is null.
            buffer.getClass();
            for (int j = 0; j < bytesValue.size(); j++) {
                byte currentByte = bytesValue.byteAt(j);
                buffer.writeByteAscending(currentByte);
            }

            // The suffix bytes 0 then 1 go through writeRawByte rather than the per-byte ascending
            // path used for the content.
            buffer.writeRawByte((byte) 0);
            buffer.writeRawByte((byte) 1);
        }

        @Override
        public final void writeDouble(double doubleValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.getClass();
            long rawValue = Double.doubleToLongBits(doubleValue);

            // Flipping all bits of a negative double, and only the sign bit of a non-negative one,
            // makes unsigned comparison of the results match numeric order. For example, -1.0
            // becomes 0x400FFFFFFFFFFFFF and 1.0 becomes 0xBFF0000000000000.
            if (rawValue < 0) {
                rawValue = rawValue ^ -1L;
            } else {
                rawValue = rawValue ^ Long.MIN_VALUE;
            }

            // Leading zero bytes are dropped and the byte count is rounded up: -Infinity maps to
            // 0x000FFFFFFFFFFFFF, which has 52 significant bits and so takes 7 bytes. Since fewer
            // significant bytes means a smaller value, writing the count first keeps the order.
            int numLeadingZeroes = Long.numberOfLeadingZeros(rawValue);
            int numSignificantBits = 64 - numLeadingZeroes;
            int numSignificantBytes =
                    IntMath.divide(numSignificantBits, 8, RoundingMode.UP);
            // Room for the count byte plus the value bytes is reserved up front, because the loop
            // writes into data directly.
            buffer.ensureAvailable(numSignificantBytes + 1);

            byte[] bytes = buffer.data;
            int i = buffer.position;
            buffer.position++;
            bytes[i] = (byte) numSignificantBytes;

            // Filling from the last slot backwards with the low byte each time stores the value
            // big-endian right after the count byte. Position moves past these bytes only after
            // the loop.
            for (int byteIndex = numSignificantBytes - 1; byteIndex >= 0; byteIndex--) {
                i = buffer.position + byteIndex;
                buffer.data[i] = (byte) (rawValue & 0xFFL);
                rawValue = rawValue >>> 8;
            }

            buffer.position += numSignificantBytes;
        }

        @Override
        public final void writeInfinity() {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.writeRawByte((byte) -1);
            buffer.writeRawByte((byte) -1);
        }

        @Override
        public final void writeLong(long longValue) {
            // In this direction longs go to the buffer's signed-long writer unchanged.
            IndexByteEncoder.this.buffer.writeSignedLong(longValue);
        }

        @Override
        public final void writeString(String stringValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.getClass();
            int length = stringValue.length();
            for (int i = 0; i < length; i++) {
                char currentChar = stringValue.charAt(i);

                // Each char is written as UTF-8 by hand. Masks such as 0x03C0 are wider than a
                // byte, but the byte cast keeps only the low 8 bits, which gives the usual lead
                // bytes: é (U+00E9) becomes 0xC3 0xA9.
                if (currentChar < 0x80) {
                    buffer.writeByteAscending((byte) currentChar);
                } else if (currentChar < 0x800) {
                    buffer.writeByteAscending((byte) (0x03C0 | (currentChar >>> 6)));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & currentChar)));
                } else if (currentChar < Character.MIN_SURROGATE
                        || Character.MAX_SURROGATE < currentChar) {
                    buffer.writeByteAscending((byte) (0x01E0 | (currentChar >>> 12)));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & (currentChar >>> 6))));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & currentChar)));
                } else {
                    // A surrogate pair is read as one code point, and i is advanced past its
                    // second char. For example, U+1F600 becomes 0xF0 0x9F 0x98 0x80.
                    int codePoint = Character.codePointAt(stringValue, i);
                    i++;
                    buffer.writeByteAscending((byte) (0x00F0 | (codePoint >>> 18)));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & (codePoint >>> 12))));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & (codePoint >>> 6))));
                    buffer.writeByteAscending((byte) (0x80 | (0x3F & codePoint)));
                }
            }

            buffer.writeRawByte((byte) 0);
            buffer.writeRawByte((byte) 1);
        }
    }

    /**
     * Mirrors AscendingEncoder step for step but complements what it writes, so a larger value
     * yields smaller bytes and sorts first.
     */
    public final class DescendingEncoder extends DirectionalEncoder {
        public DescendingEncoder() {
            super(0);
        }

        @Override
        public final void writeBytes(ByteString bytesValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.getClass();
            for (int j = 0; j < bytesValue.size(); j++) {
                byte currentByte = bytesValue.byteAt(j);
                buffer.writeByteDescending(currentByte);
            }

            buffer.writeInvertedRawByte((byte) 0);
            buffer.writeInvertedRawByte((byte) 1);
        }

        @Override
        public final void writeDouble(double doubleValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.getClass();
            long rawValue = Double.doubleToLongBits(doubleValue);

            if (rawValue < 0) {
                rawValue = rawValue ^ -1L;
            } else {
                rawValue = rawValue ^ Long.MIN_VALUE;
            }

            int numLeadingZeroes = Long.numberOfLeadingZeros(rawValue);
            int numSignificantBits = 64 - numLeadingZeroes;
            int numSignificantBytes =
                    IntMath.divide(numSignificantBits, 8, RoundingMode.UP);
            buffer.ensureAvailable(numSignificantBytes + 1);

            byte[] bytes = buffer.data;
            int i = buffer.position;
            buffer.position++;
            // The count byte is complemented too, so a count of 8 is stored as 0xF7 and a longer
            // value sorts earlier.
            bytes[i] = (byte) ~numSignificantBytes;

            for (int byteIndex = numSignificantBytes - 1; byteIndex >= 0; byteIndex--) {
                i = buffer.position + byteIndex;
                buffer.data[i] = (byte) ~(rawValue & 0xFFL);
                rawValue = rawValue >>> 8;
            }

            buffer.position += numSignificantBytes;
        }

        @Override
        public final void writeInfinity() {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.writeInvertedRawByte((byte) -1);
            buffer.writeInvertedRawByte((byte) -1);
        }

        @Override
        public final void writeLong(long longValue) {
            // Complementing reverses signed order because ~x equals -x - 1: 5 is written as -6 and
            // -3 as 2, so larger inputs encode smaller.
            IndexByteEncoder.this.buffer.writeSignedLong(~longValue);
        }

        @Override
        public final void writeString(String stringValue) {
            OrderedCodeBuffer buffer = IndexByteEncoder.this.buffer;
            buffer.getClass();
            int length = stringValue.length();
            for (int i = 0; i < length; i++) {
                char currentChar = stringValue.charAt(i);

                if (currentChar < 0x80) {
                    buffer.writeByteDescending((byte) currentChar);
                } else if (currentChar < 0x800) {
                    buffer.writeByteDescending((byte) (0x03C0 | (currentChar >>> 6)));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & currentChar)));
                } else if (currentChar < Character.MIN_SURROGATE
                        || Character.MAX_SURROGATE < currentChar) {
                    buffer.writeByteDescending((byte) (0x01E0 | (currentChar >>> 12)));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & (currentChar >>> 6))));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & currentChar)));
                } else {
                    int codePoint = Character.codePointAt(stringValue, i);
                    i++;
                    buffer.writeByteDescending((byte) (0x00F0 | (codePoint >>> 18)));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & (codePoint >>> 12))));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & (codePoint >>> 6))));
                    buffer.writeByteDescending((byte) (0x80 | (0x3F & codePoint)));
                }
            }

            buffer.writeInvertedRawByte((byte) 0);
            buffer.writeInvertedRawByte((byte) 1);
        }
    }
}
