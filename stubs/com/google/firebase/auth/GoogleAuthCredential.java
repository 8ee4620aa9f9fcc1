package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Google credential (firebase-auth, not served): keeps its tokens. */
public class GoogleAuthCredential extends AuthCredential {
    public final String idToken;
    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
