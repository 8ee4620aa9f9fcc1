/*
 * Provides a key factory for Kyber keys, built on KeyFactoryBase with the set of Kyber object
 * identifiers it is given. It wraps decoded public and private key data in Bouncy Castle's Kyber
 * key classes. It exports those keys only as X.509 specs (public) or PKCS#8 specs (private). For
 * translation, it accepts only keys that are already Bouncy Castle Kyber keys.
 */
package app.core.common.shared.support.util;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import org.bouncycastle.pqc.jcajce.provider.kyber.BCKyberPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.kyber.BCKyberPublicKey;

public final class KyberKeyFactory extends KeyFactoryBase {
    /**
     * Holds the three Kyber parameter sets, each in a plain and an Aes variant. The constructor
     * hands this one shared set to KeyFactoryBase.
     */
    public static final HashSet KYBER_OIDS = new HashSet();

    static {
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber512);
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber768);
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber1024);
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber512Aes);
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber768Aes);
        KYBER_OIDS.add(PqcObjectIdentifiers.kyber1024Aes);
    }

    public KyberKeyFactory() {
        super(KYBER_OIDS);
    }

    @Override
    public final PublicKey createPublicKey(PublicKeyData publicKeyInfo) throws IOException {
        return new BCKyberPublicKey(publicKeyInfo);
    }

    @Override
    public final PrivateKey createPrivateKey(PrivateKeyData privateKeyInfo) throws IOException {
        return new BCKyberPrivateKey(privateKeyInfo);
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        // A supported key asked for a spec class it cannot produce falls through to the "Unknown
        // key specification" exception at the end. Only a key of another type fails with
        // "Unsupported key type". Because of isAssignableFrom, a subclass of the named spec also
        // matches.
        if (key instanceof BCKyberPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCKyberPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException(StringConcat.wrapClassName(keySpec, "Unknown key specification: ", "."));
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Supported keys are returned unchanged, with no conversion attempted.
        if ((key instanceof BCKyberPrivateKey) || (key instanceof BCKyberPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
