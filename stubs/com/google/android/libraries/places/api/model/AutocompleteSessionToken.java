package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Stand-in for the Google Places SDK's session token (not served): a random id. */
public final class AutocompleteSessionToken {
    private final String id = UUID.randomUUID().toString();

    private AutocompleteSessionToken() {
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }

    @Override
    public String toString() {
        return id;
    }
}
