package com.google.android.gms.auth.api.credentials;

import android.content.Context;

/** Stand-in for the Smart Lock entry point (play-services-auth, not served): hands out clients over one in-memory store. */
public final class Credentials {
    private Credentials() {}

    public static CredentialsClient getClient(Context context, CredentialsOptions options) {
        return new CredentialsClient(options);
    }
}
