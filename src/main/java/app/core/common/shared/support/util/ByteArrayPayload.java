/*
 * Payload with a fixed type that stores whatever ByteArrays.copyOf returns for the given array,
 * passing false to the base.
 */
package app.core.common.shared.support.util;

public final class ByteArrayPayload extends PayloadBase {
    public final byte[] data;

    public ByteArrayPayload(PayloadType payloadType, byte[] bArr) {
        super(false, payloadType);
        this.data = ByteArrays.copyOf(bArr);
    }
}
