package com.clevertap.android.sdk;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Stand-in for the CleverTap SDK's reader of FCM messages (the SDK is not served): turns a
 * message's data into the Bundle the push handler takes.
 */
public class FcmMessageParser {

    /** The message's data as a Bundle; null when the message carries no data. */
    public static Bundle toBundle(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (data.isEmpty()) {
            return null;
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        return extras;
    }
}
