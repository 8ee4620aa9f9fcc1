/*
 * Supplies schema info only for classes that extend GeneratedMessageLite. isSupported makes the
 * same test that getMessageInfo makes, so callers can check before asking.
 */
package app.core.common.shared.support.util;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements MessageInfoSource {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

  @Override
  public final MessageSchemaInfo getMessageInfo(Class<?> clazz) {
    if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
      throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
    }

    // Any failure in the lookup, including a result that is not a MessageSchemaInfo, is rethrown
    // unchecked with the class name and the cause attached.
    try {
      return (MessageSchemaInfo)
          GeneratedMessageLite.p(clazz.asSubclass(GeneratedMessageLite.class))
              .o(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + clazz.getName(), e);
    }
  }

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return GeneratedMessageLite.class.isAssignableFrom(clazz);
  }
}
