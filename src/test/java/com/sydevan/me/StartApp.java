package com.sydevan.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import app.core.common.shared.support.util.AppComponent;

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): creates the Application from the manifest, opens the launcher
 * activity that the manifest names, with the backend replacement on loopback, and prints what
 * its screen shows once the splash's answers are in (the app config within a minute, then two seconds for the rest). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + app.getClass().getName());
        System.out.println("Backend replacement: " + BackendServer.start());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launcher.getComponent().getClassName();
        System.out.println("Launcher activity: " + name);
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity is not in the build yet (see out-of-build.txt).");
            return;
        }
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // the splash's answers come back from the backend replacement: the app config (the country sheet's), then the
        // loyalty config, which the app saves once a country is chosen (a first start names none: refused)
        TestApp.idleUntil(() -> AppComponent.getInstance().configHolder.config() != null);
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; Thread.sleep(10)) ShadowLooper.idleMainLooper();
        System.out.println("Loyalty config saved: " + (LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRedemptionThreshold() != 0));
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? " #" + idName(view) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
