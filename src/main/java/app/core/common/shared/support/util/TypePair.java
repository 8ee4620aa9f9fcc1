/*
 * Pairs a parameters class with a serialization class. The one-argument constructor always fixes
 * the serialization class to ProtoParametersForm, and the no-argument constructor always throws.
 */
package app.core.common.shared.support.util;

public abstract class TypePair<
        ParametersT extends CryptoParameters,
        SerializationT extends SerializedForm> {

    public final Class<ParametersT> parametersType;
    public final Class<SerializationT> serializationType;

    public TypePair(Class<ParametersT> parametersType) {
        this.parametersType = parametersType;
        this.serializationType = (Class<SerializationT>) (Class) ProtoParametersForm.class;}

    public TypePair() {
        throw null;
    }
}
