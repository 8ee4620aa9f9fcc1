package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for Firebase Auth's backend sign-in credential (firebase-auth, not served): the fields
 * a sign-in request to the identity backend carries.
 */
public class zzahr {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String email;
    public final String tokenSecret;
    public final String authCode;
    public final String applicationId;
    public final String pendingToken;
    public final String rawNonce;

    public zzahr(String idToken, String accessToken, String providerId, String email, String tokenSecret,
                 String authCode, String applicationId, String pendingToken, String rawNonce) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.email = email;
        this.tokenSecret = tokenSecret;
        this.authCode = authCode;
        this.applicationId = applicationId;
        this.pendingToken = pendingToken;
        this.rawNonce = rawNonce;
    }
}
