/*
 * Mutable holder of public key bytes, signature bytes and a signing algorithm, which starts as
 * UNKNOWN.
 */
package app.core.common.shared.support.util;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;

public final class SignatureData {
    public byte[] publicKey;
    public byte[] signature;
    public SignAlg algorithm = SignAlg.UNKNOWN;
}
