package com.google.android.gms.auth.api.credentials;

/** Stand-in for the Smart Lock request response (play-services-auth, not served): the credential found. */
public class CredentialRequestResponse {
    private final Credential credential;

    CredentialRequestResponse(Credential credential) { this.credential = credential; }

    public Credential getCredential() { return credential; }
}
