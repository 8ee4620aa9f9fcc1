package com.clevertap.android.sdk.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CleverTap SDK's push-notification handler (the SDK is not served): keeps each
 * push it is handed and shows it through the NotificationManager, titled with its
 * "nt" and reading its "nm" (the SDK's title and message keys).
 */
public final class PushNotificationHandler {

    public static final class Holder {
        public static final PushNotificationHandler INSTANCE = new PushNotificationHandler();
    }

    static final String CHANNEL_ID = "push";

    public final List<Bundle> messages = new ArrayList<>();

    /** Keeps the push and posts its notification; the push's place in the list is its id. */
    public synchronized void handleMessage(Context context, String source, Bundle extras) {
        messages.add(extras);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString("nt"))
                .setContentText(extras.getString("nm"))
                .setAutoCancel(true);
        manager.notify(messages.size(), builder.build());
    }
}
