package com.google.android.gms.auth.api.signin;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Sign-In (play-services-auth, not served). A silent sign-in succeeds only for
 * an account signed in earlier through {@link #signedIn}; otherwise it fails.
 */
public final class GoogleSignIn {
    public static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static final class GoogleSignInClient {
        public final GoogleSignInOptions options;

        GoogleSignInClient(GoogleSignInOptions options) {
            this.options = options;
        }

        public Task<GoogleSignInAccount> silentSignIn() {
            GoogleSignInAccount account = signedIn;
            if (account == null) return Tasks.forException(new IllegalStateException("Sign-in required"));
            return Tasks.forResult(options.requestEmail ? account : new GoogleSignInAccount(null));
        }
    }
}
