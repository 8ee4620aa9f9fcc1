package com.clevertap.android.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the CleverTap SDK's Logger, which no registry here serves: keeps the messages it is
 * given, each with its level.
 */
public final class Logger {
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void d(String message) {
        messages.add("D " + message);
    }

    public static void v(String message) {
        messages.add("V " + message);
    }
}
