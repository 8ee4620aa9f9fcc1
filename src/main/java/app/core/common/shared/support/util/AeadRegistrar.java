/*
 * Sets up AEAD support once, in a static initializer that runs when the class is first loaded, and
 * fixes FORMAT_VERSION at 0 there. It first passes AeadPrimitiveWrapper.INSTANCE to the library,
 * then passes a new GcmKeyManager along with true, but only while the TinkFipsUtil.b flag reads
 * false.
 */
package app.core.common.shared.support.util;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public final class AeadRegistrar {
  public static final int FORMAT_VERSION;

  // Registers the wrapper and, outside FIPS-only mode, the key manager when the class loads.
  static {
    FORMAT_VERSION = 0;
    PrimitiveProvider[] providers = {new GcmKeyManager.PrimitiveCreator(AeadPrimitive.class)};
    HashMap map = new HashMap<>();
    PrimitiveProvider provider = providers[0];
    boolean containsKey = map.containsKey(provider.primitiveClass);
    Class primitiveClass = provider.primitiveClass;
    if (containsKey) {
      throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
          + primitiveClass.getCanonicalName());
    }
    map.put(primitiveClass, provider);
    Class firstPrimitiveClass = providers[0].primitiveClass;
    Collections.unmodifiableMap(map);
    int configNameField = ConfigEntryMessage.CONFIG_NAME_FIELD_NUMBER;
    try {
      com.google.crypto.tink.d.g(AeadPrimitiveWrapper.INSTANCE);
      if (!TinkFipsUtil.b.get()) {
        com.google.crypto.tink.d.e(new GcmKeyManager(), true);
      }
    } catch (GeneralSecurityException e) {
      // Wrapping the checked exception makes class initialization fail, so later uses of the class
      // in the same class loader get NoClassDefFoundError rather than a half-finished setup.
      throw new ExceptionInInitializerError(e);
    }
  }
}
