package com.clevertap.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CleverTap SDK, which no registry here serves: keeps the events and profile
 * updates the app pushes, so that a test can read what was sent.
 */
public class CleverTapAPI {
    private static CleverTapAPI instance;

    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventProps = new ArrayList<>();
    public final Map<String, Object> profile = new HashMap<>();

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public void pushEvent(String eventName) {
        pushEvent(eventName, new HashMap<>());
    }

    public void pushEvent(String eventName, Map<String, Object> props) {
        eventNames.add(eventName);
        eventProps.add(props);
    }

    public void pushProfile(Map<String, Object> profile) {
        this.profile.putAll(profile);
    }

    public void onUserLogin(Map<String, Object> profile) {
        this.profile.clear();
        this.profile.putAll(profile);
    }
}
