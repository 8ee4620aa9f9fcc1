package com.google.firebase.auth;

/** Stand-in for Firebase Auth's GitHub credential (firebase-auth, not served): keeps its token. */
public class GithubAuthCredential extends AuthCredential {
    public final String token;

    public GithubAuthCredential(String token) {
        this.token = token;
    }
}
