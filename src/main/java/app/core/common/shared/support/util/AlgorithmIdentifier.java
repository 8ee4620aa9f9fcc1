/*
 * Holds an ASN.1 algorithm identifier: an object identifier plus optional parameters. getInstance
 * builds one from an existing instance or from anything EncodedSequence.getInstance accepts.
 * toASN1Primitive writes it back as a one- or two-element sequence, so sequences of size 1 or 2
 * round-trip.
 */
package app.core.common.shared.support.util;

import java.util.concurrent.ConcurrentHashMap;

public final class AlgorithmIdentifier extends EncodableObject {
    public ObjectId algorithm;
    public Encodable parameters;

    public AlgorithmIdentifier() {
    }

    public AlgorithmIdentifier(ObjectId algorithm) {
        this.algorithm = algorithm;
    }

    public AlgorithmIdentifier(ObjectId algorithm, Encodable parameters) {
        this.algorithm = algorithm;
        this.parameters = parameters;
    }

    /**
     * Returns null for null input and the same object when it is already an AlgorithmIdentifier; a
     * sequence of any other size throws, e.g. three elements give "Bad sequence size: 3".
     */
    public static AlgorithmIdentifier getInstance(Object object) {
        if (object instanceof AlgorithmIdentifier) {
            return (AlgorithmIdentifier)object;
        }
        if (object != null) {
            EncodedSequence sequence = EncodedSequence.getInstance(object);
            AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier();
            if (sequence.size() >= 1 && sequence.size() <= 2) {
                Encodable first = sequence.getObjectAt(0);
                // ensures ObjectId is initialized
                ConcurrentHashMap cache = ObjectId.cache;
                ObjectId oid;
                // A first element that is not itself an ObjectId is reduced to its primitive form,
                // which must then be an ObjectId; a null first element passes through as a null
                // algorithm.
                if (first != null && !(first instanceof ObjectId)) {
                    PrimitiveObject primitive = first.toASN1Primitive();
                    if (!(primitive instanceof ObjectId)) {
                        throw new IllegalArgumentException("illegal object in getInstance: ".concat(first.getClass().getName()));
                    }
                    oid = (ObjectId)primitive;
                } else {
                    oid = (ObjectId)first;
                }
                algorithmIdentifier.algorithm = oid;
                if (sequence.size() == 2) {
                    algorithmIdentifier.parameters = sequence.getObjectAt(1);
                } else {
                    algorithmIdentifier.parameters = null;
                }
                return algorithmIdentifier;
            }
            throw new IllegalArgumentException("Bad sequence size: " + sequence.size());
        }
        return null;
    }

    @Override
    public final PrimitiveObject toASN1Primitive() {
        EncodableList list = new EncodableList(2);
        list.add(this.algorithm);
        Encodable parameters = this.parameters;
        // Null parameters are left out rather than encoded, so a one-element sequence reads back
        // with null parameters.
        if (parameters != null) {
            list.add(parameters);
        }
        return new PlainSequence(list);
    }
}
