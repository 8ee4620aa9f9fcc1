package com.sydevan.me.ui.home.menu.checkout;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The app's start-up registers the checkout's named Firestore app (not in the build): here it is registered on its first lookup. */
@Implements(FirebaseApp.class)
public class ShadowNamedFirebaseApp {
    @Implementation
    protected static FirebaseApp getInstance(String name) {
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) if (app.getName().equals(name)) return app;
        return FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("checkout").setApiKey("key").build(), name);
    }
}
