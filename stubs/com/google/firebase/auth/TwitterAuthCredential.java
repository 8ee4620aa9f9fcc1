package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Twitter credential (firebase-auth, not served): keeps token and secret. */
public class TwitterAuthCredential extends AuthCredential {
    public final String token;
    public final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
