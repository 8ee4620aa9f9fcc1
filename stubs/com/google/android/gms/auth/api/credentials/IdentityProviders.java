package com.google.android.gms.auth.api.credentials;

/** Stand-in for Smart Lock's identity provider names (play-services-auth, not served). */
public final class IdentityProviders {
    public static final String GOOGLE = "https://accounts.google.com";

    private IdentityProviders() {}
}
