package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * Stand-in for the Google Places SDK's entry point (not served): keeps the API key it was
 * initialized with and hands out the one in-memory places client.
 */
public final class Places {
    private static boolean initialized;
    private static String apiKey;
    private static PlacesClient client;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
        initialized = true;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first");
        }
        if (client == null) {
            client = new PlacesClient();
        }
        return client;
    }
}
