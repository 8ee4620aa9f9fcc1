package com.clevertap.android.sdk;

/**
 * Stand-in for the CleverTap SDK's Logger, which no registry here serves: the app's debug and
 * verbose messages go nowhere.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }

    public static void v(String message) {
    }
}
