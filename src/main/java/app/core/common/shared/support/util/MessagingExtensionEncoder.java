/*
 * Encodes a single field: the value from the source object's a() is added to the output under the
 * key messagingClientEventExtension, through one shared INSTANCE.
 */
package app.core.common.shared.support.util;

import java.io.IOException;

public final class MessagingExtensionEncoder implements ka4 {
    public static final MessagingExtensionEncoder INSTANCE = new MessagingExtensionEncoder();
    public static final m82 EXTENSION_KEY = m82.c("messagingClientEventExtension");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((la4) obj2).add(EXTENSION_KEY, ((xs4) obj).a());
    }
}
