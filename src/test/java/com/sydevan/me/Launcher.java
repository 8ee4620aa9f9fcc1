package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app as a user starts it: the launcher, its country sheet, then login or the guest path. */
public final class Launcher {
    private Launcher() {
    }

    /**
     * A fresh install for a test that follows another of its class: the app's preferences, which outlive a test here,
     * are emptied, but for the backend addresses that TestApp gives the app.
     */
    public static void freshInstall() {
        PrefManager.getInstance().preferences.edit().clear().putString("base_url", BackendServer.start())
                .putString("maps_url", BackendServer.start()).apply();
    }

    /** Opens the launcher and waits for its welcome screen. */
    public static SplashVideoFragment open() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return TestApp.awaitFragment(activity.getSupportFragmentManager(), "SplashVideoFragment");
    }

    /** Chooses the country at this place of the welcome screen's country sheet, once the config is in. */
    public static void chooseCountry(SplashVideoFragment splash, int index) throws InterruptedException {
        TestApp.idleUntil(() -> {
            splash.tvChangeLangauge.performClick();
            return ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rg_countries)).getChildAt(index).performClick();
        sheet.findViewById(R.id.btn_dialog_positive).performClick();
        TestApp.idleUntil(() -> !sheet.isShowing());
    }

    /** Waits for the next screen that the app starts (the system's permission prompts, which the launcher asks for, are passed over). */
    public static Intent next(android.app.Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        TestApp.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
        return started[0];
    }

    /** A new user on the first country of the sheet who skips login: the home screen that the launcher opens. */
    public static HomeActivity asGuest() throws InterruptedException {
        return asGuest(0);
    }

    /** A new user on the country at this place of the sheet who skips login: the home screen that the launcher opens. */
    public static HomeActivity asGuest(int country) throws InterruptedException {
        SplashVideoFragment splash = open();
        chooseCountry(splash, country);
        splash.tvSkipLogin.performClick();
        return Robolectric.buildActivity(HomeActivity.class, next(splash.requireActivity())).setup().get();
    }

    /** A new user on the country at this place of the sheet who taps login: the screen that the launcher opens for it. */
    public static Intent toLogin(int country) throws InterruptedException {
        SplashVideoFragment splash = open();
        chooseCountry(splash, country);
        splash.tvLogin.performClick();
        return next(splash.requireActivity());
    }
}
