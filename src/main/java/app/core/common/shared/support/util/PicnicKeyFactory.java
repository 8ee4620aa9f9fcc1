/*
 * Key factory that builds the Bouncy Castle Picnic key classes either from encoded key specs or
 * from parsed key-info structures. Private keys are accepted only as PKCS#8 specs and public keys
 * only as X.509 specs. Parse failures in either path are rethrown as InvalidKeySpecException, with
 * the text of the original exception as the message. engineGetKeySpec does the reverse, returning
 * the key's encoding in the spec type that matches its kind, and engineTranslateKey returns Picnic
 * keys unchanged.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.pqc.jcajce.provider.picnic.BCPicnicPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.picnic.BCPicnicPublicKey;

public final class PicnicKeyFactory
        extends KeyFactorySpi
        implements KeyInfoConverter {
    @Override
    public final PublicKey publicKeyFromInfo(ContentInfoSequence publicKeyInfo) throws IOException {
        return new BCPicnicPublicKey(publicKeyInfo);
    }

    @Override
    public final PrivateKey privateKeyFromInfo(PrivateKeyInfoSequence info) throws IOException {
        return new BCPicnicPrivateKey(info);
    }

    @Override
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoding = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                // The PKCS#8 bytes are first parsed as an ASN.1 primitive and then read as a
                // private key info structure before the key is built. An exception at any of these
                // steps becomes InvalidKeySpecException.
                return new BCPicnicPrivateKey(PrivateKeyInfoSequence.getInstance(Asn1Primitive.fromByteArray(encoding)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
    }

    @Override
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoding = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                // Public keys are read straight from the encoded bytes through
                // ContentInfoSequence.getInstance, with no separate ASN.1 parsing step.
                return new BCPicnicPublicKey(ContentInfoSequence.getInstance(encoding));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        // A Picnic key asked for a spec of the wrong family, such as a private key with
        // X509EncodedKeySpec, falls through to the final throw. A key of any other class fails at
        // once.
        if (key instanceof BCPicnicPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCPicnicPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException(TextFieldUtils.formatWithClass(keySpec, "Unknown key specification: ", "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // A key of any class other than the two Picnic ones is rejected; a Picnic key comes back
        // as the same object.
        if (!(key instanceof BCPicnicPrivateKey)) {
            if (!(key instanceof BCPicnicPublicKey)) throw new InvalidKeyException("Unsupported key type");
        }
        return key;
    }
}
