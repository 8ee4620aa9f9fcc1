package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Facebook credential (firebase-auth, not served): keeps its token. */
public class FacebookAuthCredential extends AuthCredential {
    public final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }
}
