package com.sydevan.me.ui.onboarding.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.RadioGroup;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.scottyab.rootbeer.RootBeer;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: the splash screen, its language and country choice, and where it leads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashActivityTest.ShadowRootBeer.class)
public class SplashActivityTest {

    /** The device's files and processes: under Robolectric RootBeer would find the host's su. */
    @Implements(RootBeer.class)
    public static class ShadowRootBeer {
        static boolean su;

        @Implementation
        protected boolean checkForBinary(String filename) {
            return su && "su".equals(filename);
        }

        @Implementation
        protected boolean checkSuExists() {
            return su;
        }
    }

    @Before
    public void startBackend() {
        ShadowRootBeer.su = false;
        PrefManager.getInstance().putString(BackendServer.start(), "base_url");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewUserChoosesLanguageAndCountryThenGoesToOnboarding() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        SplashVideoFragment splash = (SplashVideoFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashVideoFragment");

        splash.rbArabic.performClick();
        assertEquals("Ar", PrefManager.getLanguage());
        assertEquals(activity.getString(R.string.login_ar), splash.tvLogin.getText().toString());

        splash.tvChangeLangauge.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RadioGroup countries = sheet.findViewById(R.id.rg_countries);
        assertEquals("", PrefManager.getCountry());
        countries.getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals("Egypt", PrefManager.getCountry());
        assertEquals("Egypt", splash.tvCountryCode.getText().toString());
        settle(); // ButterKnife's clicks are taken once a frame

        splash.tvLogin.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGoesStraightHome() throws Exception {
        PrefManager.getInstance().sharedPreferences.edit().putInt("app_version", 55).apply();
        PrefManager.getInstance().setLoggedIn(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRootedDeviceIsStoppedWithAnExitDialog() throws Exception {
        ShadowRootBeer.su = true;
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rooted_device_msg),
                ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SplashVideoFragment"));
        dialog.findViewById(R.id.btn_positive).performClick();
        assertTrue(activity.isFinishing());
    }
}
