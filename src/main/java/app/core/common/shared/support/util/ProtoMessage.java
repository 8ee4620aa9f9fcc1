/*
 * Serialization contract for protobuf messages: size, byte string or byte array output, writing to
 * a plain or coded stream, and creating a builder of the same type.
 */
package app.core.common.shared.support.util;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.OutputStream;

public interface ProtoMessage extends ProtoMessageOrBuilder {
    ByteString toByteString();

    int getSerializedSize();

    GeneratedMessageLite.a newBuilderForType();

    byte[] toByteArray();

    void writeTo(OutputStream output) throws IOException;

    void writeTo(CodedOutputStream output) throws IOException;
}
