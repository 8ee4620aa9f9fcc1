/*
 * Wraps a byte array as an encodable value whose equality and hash follow the array's contents. It
 * writes itself with tag 18, sizes itself from the array length, is never nullable and prints
 * through ByteStrings.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteValue extends EncodableValue {
    public final byte[] bytes;

    /**
     * The array is stored without copying, so later changes by the caller alter this value and its
     * hash.
     */
    public ByteValue(byte[] value) {
        bytes = value;
    }

    @Override
    public final int hashCode() {
        return ByteArrays.hash(bytes);
    }

    @Override
    public final boolean valueEquals(EncodableValue other) {
        return other instanceof ByteValue && Arrays.equals(bytes, ((ByteValue) other).bytes);
    }

    @Override
    public final void writeTo(ValueEncoder encoder, boolean inArray) throws IOException {
        // 18 is the tag written for this value type.
        encoder.writeEncoded(18, bytes, inArray);
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int computeSize(boolean inArray) {
        return ValueEncoder.encodedLength(bytes.length, inArray);
    }

    @Override
    public final String toString() {
        return ByteStrings.asString(bytes);
    }
}
