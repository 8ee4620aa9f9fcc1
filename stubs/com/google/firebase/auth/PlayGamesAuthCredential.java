package com.google.firebase.auth;

/** Stand-in for Firebase Auth's Play Games credential (firebase-auth, not served): keeps its auth code. */
public class PlayGamesAuthCredential extends AuthCredential {
    public final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }
}
