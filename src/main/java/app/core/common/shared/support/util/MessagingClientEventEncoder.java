/*
 * Encodes a MessagingClientEventExtension by writing its messagingClientEvent under one field
 * descriptor, which the static block builds once with Protobuf properties.
 */
package app.core.common.shared.support.util;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final
class
MessagingClientEventEncoder implements ObjectEncoder {
 /**
  * Shared instance; the encoder keeps no per-call state.
  */
 public static final
MessagingClientEventEncoder
INSTANCE =
  new MessagingClientEventEncoder();
 public static final
FieldDescriptor
MESSAGING_EVENT_DESCRIPTOR;

 static {
  com.google.firebase.encoders.proto.a protobufBuilder = com.google.firebase.encoders.proto.a.b();
  // field tag 1
  protobufBuilder.a = 1;
  HashMap properties = AnnotationMaps.singleEntry(Protobuf.class, protobufBuilder.a());
  MESSAGING_EVENT_DESCRIPTOR = new FieldDescriptor(
   "messagingClientEvent",
   MapUtils.unmodifiableCopy(properties));
 }

 /**
  * Casts the first argument to the extension and the second to ObjectEncoderContext; any other
  * types throw ClassCastException.
  */
 @Override
public
final void
encode(Object object, Object object2)
         throws IOException {
     ((ObjectEncoderContext)object2).add(MessagingClientEventEncoder.MESSAGING_EVENT_DESCRIPTOR, ((MessagingClientEventExtension)object).messagingClientEvent);
 }
}
