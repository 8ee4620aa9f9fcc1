package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Smart Lock credentials client (play-services-auth, not served): saved credentials
 * are kept in memory for the process; a request answers the latest one whose account type it asks
 * for (no type stands for a password credential), or fails when none is saved.
 */
public class CredentialsClient {
    public static final List<Credential> SAVED = new ArrayList<>();
    public final CredentialsOptions options;

    CredentialsClient(CredentialsOptions options) { this.options = options; }

    public Task<Void> save(Credential credential) {
        SAVED.add(credential);
        return Tasks.forResult(null);
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        for (int i = SAVED.size() - 1; i >= 0; i--) {
            Credential c = SAVED.get(i);
            if (c.getAccountType() == null ? request.passwordLoginSupported : request.accountTypes.contains(c.getAccountType())) {
                return Tasks.forResult(new CredentialRequestResponse(c));
            }
        }
        return Tasks.forException(new IllegalStateException("No saved credential"));
    }
}
