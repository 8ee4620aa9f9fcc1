package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in result (firebase-auth, not served): the user the sign-in signed in. */
public interface AuthResult {
    String getUid();
}
