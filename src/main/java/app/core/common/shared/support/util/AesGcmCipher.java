/*
 * Encrypts and decrypts byte arrays through an AesGcmEngine built from the key, with the layout of
 * a 12-byte IV followed by the ciphertext and a 16-byte tag.
 */
package app.core.common.shared.support.util;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesGcmCipher implements AeadCipher {
  public final AesGcmEngine delegate;

  public AesGcmCipher(byte[] key) throws GeneralSecurityException {
    delegate = new AesGcmEngine(key);
  }

  @Override
  public final byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException {
    // Room for the 12-byte IV, the ciphertext and the 16-byte tag.
    ByteBuffer ct = ByteBuffer.allocate(plaintext.length + 12 + 16);
    byte[] iv = RandomBytes.generate(12);
    ct.put(iv);
    delegate.encrypt(ct, iv, plaintext, aad);
    return ct.array();
  }

  @Override
  public final byte[] decrypt(final byte[] ciphertext, final byte[] aad)
      throws GeneralSecurityException {
    // Anything under 28 bytes cannot hold both an IV and a tag.
    if (ciphertext.length < 12 + 16) {
      throw new GeneralSecurityException("ciphertext too short");
    }
    byte[] iv = Arrays.copyOf(ciphertext, 12);
    // The wrapped buffer shares the input array, with position 12 and limit at its end, so the
    // body is not copied.
    ByteBuffer ct = ByteBuffer.wrap(ciphertext, 12,
        ciphertext.length - 12);
    return delegate.decrypt(ct, iv, aad);
  }
}
