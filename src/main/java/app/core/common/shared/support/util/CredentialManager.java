/*
 * Picks one of four credential providers by an integer apply flag and hands credential creation to
 * it. The constructor builds every provider up front from the builder's client, context and
 * network capability and stores them under keys 0 to 3. applyCredential later looks one up by flag
 * and forwards the nonce, key, size and manager arguments unchanged.
 */
package app.core.common.shared.support.util;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import java.util.HashMap;

public final class CredentialManager {
    public int lastApplyFlag;
    public final HashMap credentialProviders = new HashMap<>();
    public final NetworkCapability networkCapability;

    public static final class Builder {
        public CredentialClient client;
        public Context context;
        public NetworkCapability capability;
        public ju6 listener;
    }

    public CredentialManager(Builder builder) throws UcsException {
        CredentialClient client = builder.client;
        Context context = builder.context;
        this.networkCapability = builder.capability;
        ju6 credListener = builder.listener;
        es6 credentialProvider = new es6(client, context, this.networkCapability);
        // Only the provider stored under key 0 gets the builder's listener and has its i flag set
        // to true.
        credentialProvider.i = true;
        credentialProvider.h = credListener;

        this.credentialProviders.put(0, credentialProvider);
        this.credentialProviders.put(1, new qq6(client, context, this.networkCapability));
        this.credentialProviders.put(2, new vv6(client, context, this.networkCapability));
        this.credentialProviders.put(3, new tt6(client, context, this.networkCapability));
    }

    public final Credential applyCredential(int codeEcc, String clientNonce, String hmacNonce, String mamK,
                                      String maxFilePackageSize, CredentialManager manager) throws UcsException {
        // The flag is recorded before the lookup, so it changes even when the flag is unknown and
        // the call throws.
        this.lastApplyFlag = codeEcc;
        nr6 provider = (nr6) this.credentialProviders.get(codeEcc);
        // Any flag outside 0 to 3 fails here with error code 2001.
        if (provider == null) {
            throw new UcsException(2001L, "applyCredential get inner error, apply flag not found.");
        }

        return provider.c(clientNonce, hmacNonce, mamK, maxFilePackageSize, manager);
    }
}
