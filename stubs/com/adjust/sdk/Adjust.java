package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust SDK, which no registry here serves: keeps the push token and the events it is given.
 */
public final class Adjust {

    private static volatile String pushToken;
    private static final java.util.List<AdjustEvent> trackedEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    private Adjust() {
    }

    /** Keeps the token of this device's push registration. */
    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** Keeps the event, in the order tracked. */
    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }
}
