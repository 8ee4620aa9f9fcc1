package com.clevertap.android.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.inbox.CTInboxActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the CleverTap SDK, which no registry here serves: keeps the events, profile
 * updates and push token the app hands it, so that a test can read what was sent.
 */
public class CleverTapAPI {
    private static CleverTapAPI instance;
    private Context context;

    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventProps = new ArrayList<>();
    public final Map<String, Object> profile = new HashMap<>();
    public String fcmToken;
    /** The inbox's messages, once the inbox is initialized (null before); the first readInboxMessages of them are read. */
    public List<String> inboxMessages;
    private int readInboxMessages;

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        instance.context = context.getApplicationContext();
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

    /** The instances that a new push token goes to: the default one. */
    public static List<CleverTapAPI> getInstances(Context context) {
        return Collections.singletonList(getDefaultInstance(context));
    }

    public void initializeInbox() {
        if (inboxMessages == null) inboxMessages = new ArrayList<>();
    }

    /** -1 while the inbox is not initialized. */
    public int getInboxMessageUnreadCount() {
        return inboxMessages == null ? -1 : inboxMessages.size() - readInboxMessages;
    }

    /** Opens the inbox screen, which lists the messages: from then on they are read. */
    public void showAppInbox() {
        if (inboxMessages == null) return;
        readInboxMessages = inboxMessages.size();
        context.startActivity(new Intent(context, CTInboxActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The native display units received last; the listener hears of each delivery. */
    public final ArrayList<CleverTapDisplayUnit> displayUnits = new ArrayList<>();
    private DisplayUnitListener displayUnitListener;

    public void setDisplayUnitListener(DisplayUnitListener listener) {
        displayUnitListener = listener;
    }

    /** Units as the SDK receives them from its server: kept, then handed to the listener. */
    public void receiveDisplayUnits(ArrayList<CleverTapDisplayUnit> units) {
        displayUnits.clear();
        displayUnits.addAll(units);
        if (displayUnitListener != null) displayUnitListener.onDisplayUnitsLoaded(new ArrayList<>(units));
    }

    /** The SDK's log levels that the app reads. */
    public enum LogLevel {
        INFO(0);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    /** The SDK's log level: INFO, its default. */
    public static int getDebugLevel() {
        return LogLevel.INFO.intValue();
    }

    public void pushFcmToken(String token) {
        fcmToken = token;
    }

    /** A push is this SDK's to handle when it carries one of the SDK's "wzrk_" keys. */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        boolean fromSdk = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                fromSdk |= key.startsWith("wzrk_");
            }
        }
        return new NotificationInfo(fromSdk);
    }

    public static final class NotificationInfo {
        public final boolean shouldHandle;

        NotificationInfo(boolean shouldHandle) {
            this.shouldHandle = shouldHandle;
        }
    }
}
