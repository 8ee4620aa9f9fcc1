package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK, which no registry here serves: keeps the push token it is given.
 */
public final class Adjust {

    private static volatile String pushToken;

    private Adjust() {
    }

    /** Keeps the token of this device's push registration. */
    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** The last token set, or null when none was. */
    public static String getPushToken() {
        return pushToken;
    }
}
