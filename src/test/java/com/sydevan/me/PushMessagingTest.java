package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;


import com.google.firebase.messaging.RemoteMessage;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashDataClearProgressActivity;
import com.sydevan.me.util.DeviceIdContentProviderEGY;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes and a new token reach the app through its messaging service, as Android delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    private MyFcmMessageListenerService service;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        service = Robolectric.buildService(MyFcmMessageListenerService.class).create().get();
    }

    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /** The launcher's first country is chosen: the app keeps its rules (its customer-care number, its calling code...). */
    private static void chooseTheFirstCountry() throws InterruptedException {
        Launcher.chooseCountry(Launcher.open(), 0);
        assertTrue(PrefManager.getInstance().preferences.contains("customerCare"));
    }

    private void inForeground(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aBackgroundClearPushRemovesTheNamedPreferences() throws Exception {
        chooseTheFirstCountry();
        inForeground(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);

        service.onMessageReceived(push("ClearInBackground", "[\"customerCare\"]"));
        TestApp.idleUntil(() -> !PrefManager.getInstance().preferences.contains("customerCare"));

        assertFalse(PrefManager.getInstance().preferences.contains("customerCare"));
        assertEquals("+20", PrefManager.getInstance().preferences.getString("defaultCCode", null));
    }

    @Test
    public void aForegroundClearPushRunsTheBackgroundsCleanUpsThroughTheProgressScreenThenRestarts() throws Exception {
        chooseTheFirstCountry();
        inForeground(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        service.onMessageReceived(push("ClearInBackground", "[\"customerCare\",\"status\"]"));
        // the screens started before (the launcher's permission prompts) are passed over
        Intent[] next = new Intent[1];
        TestApp.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && next[0].getComponent() != null
                && !next[0].getComponent().getClassName().contains("permission"));
        Intent started = next[0];
        assertEquals(SplashDataClearProgressActivity.class.getName(), started.getComponent().getClassName());
        SplashDataClearProgressActivity progress = Robolectric.buildActivity(SplashDataClearProgressActivity.class, started).setup().get();
        TestApp.idleUntil(progress::isFinishing);

        assertFalse(PrefManager.getInstance().preferences.contains("customerCare"));
        // the named clean-up ran and the push was reported, as in the background
        assertEquals(com.torlevex.api.model.base.Result.Status.FAILURE, PrefManager.getInstance().getStatus());
        int last = App.firebaseAnalytics.eventNames.lastIndexOf("SilentPushNotification");
        assertEquals("status", App.firebaseAnalytics.eventParams.get(last).getString("EventAction"));
        assertEquals("Foreground", App.firebaseAnalytics.eventParams.get(last).getString("EventLabel"));
        assertEquals(SplashActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCleverTapPushIsShownAsItsNotification() {
        service.onMessageReceived(push("wzrk_id", "campaign-7", "nt", "Lunch deal", "nm", "Two for one today"));
        shadowOf(Looper.getMainLooper()).idle();

        // its notification is shown with the push's title and message
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("Lunch deal", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Two for one today", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void aNewTokenIsSentAsTheFcmTokenEvent() {
        String token = "t".repeat(150);
        service.onNewToken(token);

        int last = App.firebaseAnalytics.eventNames.size() - 1;
        assertEquals("fcmToken", App.firebaseAnalytics.eventNames.get(last));
        Bundle params = App.firebaseAnalytics.eventParams.get(last);
        assertEquals(token, params.getString("fcm1") + params.getString("fcm2"));
    }

    @Test
    public void theDeviceIdProviderAnswersWithTheLoginSdksDeviceId() {
        Robolectric.setupContentProvider(DeviceIdContentProviderEGY.class, "com.sydevan.me.deviceid");

        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.sydevan.me.deviceid"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("device-42", cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
        }
    }
}
