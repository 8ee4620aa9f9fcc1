package com.google.android.gms.wallet;

/** Stand-in for Google Pay's result codes (play-services-wallet, not served). */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {}
}
