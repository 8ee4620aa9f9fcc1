package com.google.firebase.auth;

/** Stand-in for Firebase Auth's credential base class (firebase-auth, not served). */
public abstract class AuthCredential {
}
