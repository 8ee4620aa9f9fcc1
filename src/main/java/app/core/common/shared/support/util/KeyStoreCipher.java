/*
 * Encrypts bytes with a standard JCA Cipher. from stores the plaintext on the shared CipherData;
 * to encrypts it with the stored key and parameter spec, records the ciphertext on the same
 * CipherData and returns a copy. from must be called before to. The second constructor fills the
 * same Object fields with component values and leaves provider null, so from and to, which cast
 * payload to CipherData, only work on instances built by the first constructor.
 */
package app.core.common.shared.support.util;

import android.content.ComponentName;

import com.huawei.wisesecurity.kfs.crypto.key.KeyStoreProvider;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class KeyStoreCipher implements EncryptHandler {
    /**
     * The fields are typed Object because both constructors share them; each method casts them
     * back to the type it needs.
     */
    public final Object key;
    public final Object parameterSpec;
    public final Object payload;
    public final Object provider;

    public KeyStoreCipher(KeyStoreProvider keyStoreProvider, Key key, CipherData cipherData, AlgorithmParameterSpec algorithmParameterSpec) {
        this.provider = keyStoreProvider;
        this.key = key;
        this.parameterSpec = algorithmParameterSpec;
        this.payload = cipherData;
    }

    public KeyStoreCipher(ComponentHandler componentHandler, ComponentCallback componentCallback, ComponentName componentName) {
        this.key = componentHandler;
        this.parameterSpec = componentCallback;
        this.payload = componentName;
        this.provider = null;
    }

    @Override // app.common.core.shared.support.internal.EncryptHandler
    public final EncryptHandler from(byte[] bArr) throws CryptoException {
        ((CipherData) this.payload).plainBytes = ByteUtils.copy(ByteUtils.copy(bArr));
        return this;
    }

    @Override // app.common.core.shared.support.internal.EncryptHandler
    public final byte[] to() throws CryptoException {
        CipherData cipherData = (CipherData) this.payload;
        try {
            String transformation = cipherData.algorithm.getTransformation();
            KeyStoreProvider keyStoreProvider = (KeyStoreProvider) this.provider;
            // The Android keystore provider uses the default provider lookup. Any other provider
            // is requested by name, which can raise NoSuchProviderException.
            Cipher cipher = keyStoreProvider == KeyStoreProvider.ANDROID_KEYSTORE ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, keyStoreProvider.getProviderName());
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, (Key) this.key, (AlgorithmParameterSpec) this.parameterSpec);
            byte[] doFinal = cipher.doFinal(ByteUtils.copy(cipherData.plainBytes));
            byte[] encrypted = ByteUtils.copy(doFinal);
            // The ciphertext is kept on the CipherData as well as returned, so the caller can also
            // read the result from there.
            cipherData.cipherBytes = encrypted;
            return ByteUtils.copy(encrypted);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchProviderException e) {
            // Every JCA failure listed above becomes a CryptoException whose message is "Fail to
            // encrypt: " followed by the original message.
            throw new CryptoException(TextUtil.builder("Fail to encrypt: ").append(e.getMessage()).toString());
        }
    }
}
