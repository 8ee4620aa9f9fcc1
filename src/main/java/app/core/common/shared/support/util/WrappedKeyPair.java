/*
 * Converts a pair of byte arrays to and from an ASN.1 sequence of two octet strings, with
 * firstPart as element 0 and secondPart as element 1.
 */
package app.core.common.shared.support.util;

public final class WrappedKeyPair extends AsnObject {
    public byte[] firstPart;
    public byte[] secondPart;

    public static WrappedKeyPair fromAsn1(AsnPrimitive primitive) {
        // A null primitive returns null instead of throwing.
        if (primitive != null) {
            AsnSequence sequence = AsnSequence.fromPrimitive(primitive);
            WrappedKeyPair wrappedKeyPair = new WrappedKeyPair();
            wrappedKeyPair.firstPart = ByteArrays.copy(AsnOctetString.fromObject(sequence.elementAt(0)).octets);
            wrappedKeyPair.secondPart = ByteArrays.copy(AsnOctetString.fromObject(sequence.elementAt(1)).octets);
            return wrappedKeyPair;
        }
        return null;
    }

    @Override
    public final AsnPrimitive toPrimitive() {
        // The output order, firstPart then secondPart, matches the element indices that fromAsn1
        // reads.
        AsnVector vector = new AsnVector();
        vector.add(new OctetStringValue(this.firstPart, 0));
        vector.add(new OctetStringValue(this.secondPart, 0));
        return new SequenceValue(vector);
    }
}
