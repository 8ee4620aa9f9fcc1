package com.sydevan.me;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import backend.BackendServer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.kfc.egypt.R;
import androidx.fragment.app.Fragment;

import com.sydevan.me.amrLogin.AmrOnBoardingActivity;
import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.sydevan.me.amrLogin.CreateProfileAmrFragment;
import com.sydevan.me.amrLogin.model.OTPVerificationAmrFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.OnBoardingSteps;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import java.util.function.Consumer;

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
        return loggedIn(number, splash -> { });
    }

    /** As above, the user acting first on the welcome screen (choosing its language). */
    public static HomeActivity loggedIn(String number, Consumer<SplashVideoFragment> first) throws Exception {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, toLogin(0, first)).setup().get();
        OnBoardingSteps.await(onboarding, OnBoardingFragment.class);
        OnBoardingSteps.enter(OnBoardingSteps.requestCode(onboarding, number), BackendServer.get().otpFor("+20" + number));
        CreateProfileFragment form = (CreateProfileFragment) OnBoardingSteps.await(onboarding, CreateProfileFragment.class);
        form.etName.setText("Mona Adel");
        form.etEmail.setText(number + "@mail.example");
        form.checkboxTmc.performClick();
        form.btSave.performClick();
        return Robolectric.buildActivity(HomeActivity.class, next(onboarding)).setup().get();
    }

    /**
     * A new user on the second country of the sheet, which logs in through the login SDK's flow: the number, the code
     * sent to it and the profile; the home screen that follows.
     */
    public static HomeActivity loggedInThroughSdk(String number) throws Exception {
        CredentialsClient.SAVED.clear(); // the device's saved logins of an earlier test (its Smart Lock store outlives a test)
        AmrOnBoardingActivity login = Robolectric.buildActivity(AmrOnBoardingActivity.class, toLogin(1)).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, saveSdkProfile(login, sdkProfileForm(login, number), "Salma Nabil", number + "@mail.example")).setup().get();
    }

    /** On the login SDK's screen the user types the number, accepts the terms and enters the code sent: the profile form a new user gets. */
    public static CreateProfileAmrFragment sdkProfileForm(AmrOnBoardingActivity login, String number) throws InterruptedException {
        AmrOnBoardingFragment start = (AmrOnBoardingFragment) awaitSdkScreen(login, AmrOnBoardingFragment.class);
        start.etMobileNumber.setText(number);
        start.checkboxTmc.performClick();
        start.btSelect.performClick();
        enterSdkCode((OTPVerificationAmrFragment) awaitSdkScreen(login, OTPVerificationAmrFragment.class), BackendServer.get().otpFor("+971" + number));
        return (CreateProfileAmrFragment) awaitSdkScreen(login, CreateProfileAmrFragment.class);
    }

    /** The code typed on the login SDK's code screen and verified. */
    public static void enterSdkCode(OTPVerificationAmrFragment otp, String code) {
        otp.et1.setText(code.substring(0, 1));
        otp.et2.setText(code.substring(1, 2));
        otp.et3.setText(code.substring(2, 3));
        otp.et4.setText(code.substring(3, 4));
        otp.btVerify.performClick();
    }

    /** The login SDK's profile form filled, its terms accepted and saved: the home screen that the flow opens. */
    public static Intent saveSdkProfile(AmrOnBoardingActivity login, CreateProfileAmrFragment form, String name, String email) throws InterruptedException {
        form.etName.setText(name);
        form.etEmail.setText(email);
        form.checkboxTmc.performClick();
        form.btSave.performClick();
        return next(login);
    }

    /** The login SDK's screen of this type, once it shows. */
    public static Fragment awaitSdkScreen(AmrOnBoardingActivity login, Class<?> type) throws InterruptedException {
        TestApp.idleUntil(() -> type.isInstance(login.getSupportFragmentManager().findFragmentById(R.id.fl_container)));
        return login.getSupportFragmentManager().findFragmentById(R.id.fl_container);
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
        return toLogin(country, splash -> { });
    }

    static Intent toLogin(int country, Consumer<SplashVideoFragment> first) throws InterruptedException {
        SplashVideoFragment splash = open();
        first.accept(splash);
        chooseCountry(splash, country);
        splash.tvLogin.performClick();
        return next(splash.requireActivity());
    }
}
