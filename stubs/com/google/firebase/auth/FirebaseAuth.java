package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Auth's entry point (firebase-auth, not served): signs in with a custom
 * token and keeps the signed-in user in memory until sign-out.
 */
public final class FirebaseAuth {
    private static FirebaseAuth instance;

    private String currentUid;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Signs the token's user in; an empty token fails as an invalid one does. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        currentUid = token;
        return Tasks.forResult(() -> token);
    }

    public void signOut() {
        currentUid = null;
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public String getUid() {
        return currentUid;
    }
}
