package com.google.android.gms.wallet;

/** Stand-in for the Google Pay API's constants (play-services-wallet, not served). */
public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {}
}
