/*
 * Authenticated encryption built as encrypt-then-MAC. The CTR cipher encrypts, and the MAC covers
 * the associated data, the ciphertext and the associated-data length in bits as an 8-byte
 * big-endian long. Output is the ciphertext followed by the tag, and decryption checks the tag
 * before decrypting.
 */
package app.core.common.shared.support.util;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AesCtrHmacAead implements AeadCipher {
  public final CtrCipher ctrCipher;
  public final MacPrimitive macPrimitive;
  public final int tagSize;

  public AesCtrHmacAead(CtrCipher ctrCipher, MacPrimitive macPrimitive, int tagSize) {
    this.ctrCipher = ctrCipher;
    this.macPrimitive = macPrimitive;
    this.tagSize = tagSize;
  }

  @Override
  public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    byte[] ciphertext = ctrCipher.encrypt(plaintext);

    // Compute MAC
    if (associatedData == null) {
      associatedData = new byte[0];
    }

    // MAC input is associated data, then ciphertext, then the associated-data bit length. For
    // example, 3 bytes of associated data give a length field of 24. The length field keeps the
    // boundary between associated data and ciphertext unambiguous.
    byte[] al = ByteArrays.concat(new byte[][] {associatedData, ciphertext, ByteBuffer.allocate(8)
      .putLong(associatedData.length * 8L)
      .array()});

    return ByteArrays.concat(new byte[][] {ciphertext, macPrimitive.computeMac(al)});
  }

  @Override
  public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    // Check the tag size.
    if (ciphertext.length < tagSize) {
      throw new GeneralSecurityException("ciphertext too short");
    }

    // Use macPayload (as ciphertext itself + AD + AD length) to verify the tag at the end of
    // ciphertext
    byte[] macPayload = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - tagSize);

    // Extract the tag from ciphertext.
    byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize, ciphertext.length);

    // Verify the tag.
    if (associatedData == null) {
      associatedData = new byte[0];
    }

    byte[] macData = ByteArrays.concat(new byte[][] {associatedData, macPayload, ByteBuffer.allocate(8)
      .putLong(associatedData.length * 8L)
      .array()});

    // The tag is checked over the same byte layout that encrypt builds, and decryption of the
    // payload comes only after this call.
    macPrimitive.verifyMac(tag, macData);

    return ctrCipher.decrypt(macPayload);
  }
}
