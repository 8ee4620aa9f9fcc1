package com.google.android.gms.auth.api.credentials;

/** Stand-in for the Smart Lock client options (play-services-auth, not served). */
public class CredentialsOptions {
    public final boolean forceEnableSaveDialog;

    CredentialsOptions(boolean forceEnableSaveDialog) { this.forceEnableSaveDialog = forceEnableSaveDialog; }

    public static class Builder {
        private boolean forceEnableSaveDialog;

        public Builder forceEnableSaveDialog() { forceEnableSaveDialog = true; return this; }
        public CredentialsOptions build() { return new CredentialsOptions(forceEnableSaveDialog); }
    }
}
