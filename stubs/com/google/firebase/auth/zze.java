package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzahr;

/**
 * Stand-in for Firebase Auth's generic OAuth credential class (firebase-auth, not served): keeps
 * the provider, tokens and the backend credential it may already carry.
 */
public class zze extends AuthCredential {
    public final String providerId;
    public final String idToken;
    public final String accessToken;
    public final zzahr webSignInCredential;
    public final String pendingToken;
    public final String secret;
    public final String rawNonce;

    public zze(String providerId, String idToken, String accessToken, zzahr webSignInCredential,
               String pendingToken, String secret, String rawNonce) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.webSignInCredential = webSignInCredential;
        this.pendingToken = pendingToken;
        this.secret = secret;
        this.rawNonce = rawNonce;
    }
}
