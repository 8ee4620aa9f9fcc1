/*
 * ASN.1 object that encodes a field element as an octet string of fixed width: the field size in
 * bits, rounded up to whole bytes.
 */
package app.core.common.shared.support.util;

public final class FixedSizeBigIntegerOctets extends Asn1Object {
    public final FieldElement value;

    public FixedSizeBigIntegerOctets(FieldElement value) {
        this.value = value;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        byte[] bytes = this.value.toBigInteger().toByteArray();
        // Example: a 256-bit field gives (256 + 7) / 8 = 32 bytes. A 33-byte big-endian result
        // that has a leading sign byte loses its first byte, and a 30-byte result is left-padded
        // with two zero bytes.
        int length = (this.value.getFieldSize() + 7) / 8;
        if (length < bytes.length) {
            byte[] tmp = new byte[length];
            System.arraycopy(bytes, bytes.length - tmp.length, tmp, 0, tmp.length);
            bytes = tmp;
        } else if (length > bytes.length) {
            byte[] tmp2 = new byte[length];
            System.arraycopy(bytes, 0, tmp2, tmp2.length - bytes.length, bytes.length);
            bytes = tmp2;
        }
        return new OctetStringValue(bytes, 0);
    }
}
