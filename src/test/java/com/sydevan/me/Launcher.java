package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import backend.BackendServer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app as a user starts it: the launcher, its country sheet, then login (a number, its code and the profile) or the guest path. */
public final class Launcher {
    private Launcher() {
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

    /** A new user on the first country of the sheet who logs in with this number and the code sent to it, then fills the profile: the home screen that follows. */
    public static HomeActivity loggedIn(String number) throws Exception {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, toLogin(0)).setup().get();
        OnBoardingSteps.await(onboarding, OnBoardingFragment.class);
        OnBoardingSteps.enter(OnBoardingSteps.requestCode(onboarding, number), BackendServer.get().otpFor("+20" + number));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(onboarding, CreateProfileFragment.class);
        form.etName.setText("Mona Adel");
        form.etEmail.setText(number + "@mail.example");
        form.checkboxTmc.setChecked(true);
        form.btSave.performClick();
        return Robolectric.buildActivity(HomeActivity.class, next(onboarding)).setup().get();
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
