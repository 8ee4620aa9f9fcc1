package com.google.android.gms.auth.api.credentials;

import java.util.Arrays;
import java.util.List;

/** Stand-in for the Smart Lock credential request (play-services-auth, not served): which kinds of credential are wanted. */
public class CredentialRequest {
    public final boolean passwordLoginSupported;
    public final List<String> accountTypes;

    CredentialRequest(boolean passwordLoginSupported, List<String> accountTypes) {
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
    }

    public static class Builder {
        private boolean passwordLoginSupported;
        private List<String> accountTypes = Arrays.asList();

        public Builder setPasswordLoginSupported(boolean supported) { passwordLoginSupported = supported; return this; }
        public Builder setAccountTypes(String... types) { accountTypes = Arrays.asList(types); return this; }
        public CredentialRequest build() { return new CredentialRequest(passwordLoginSupported, accountTypes); }
    }
}
