package com.sydevan.me.ui.onboarding.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.RadioGroup;

import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.SettingsProvider;


import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.ShadowRootBeer;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: the splash screen, its language and country choice, and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void unrootedDevice() {
        ShadowRootBeer.su = false;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** On a new user's splash: the sheet's first country is chosen, then login; returns the screen that opens. */
    public static Intent chooseCountryAndLogIn(SplashActivity activity) throws InterruptedException {
        settle();
        SplashVideoFragment splash = (SplashVideoFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashVideoFragment");
        splash.tvChangeLangauge.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) sheet.findViewById(R.id.rg_countries)).getChildAt(0).performClick();
        sheet.findViewById(R.id.btn_dialog_positive).performClick();
        settle(); // ButterKnife's clicks are taken once a frame
        splash.tvLogin.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewUserChoosesLanguageAndCountryThenGoesToOnboarding() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        SplashVideoFragment splash = (SplashVideoFragment) activity.getSupportFragmentManager().findFragmentByTag("SplashVideoFragment");

        splash.rbArabic.performClick();
        assertEquals("Ar", PrefManager.getLanguage());
        assertEquals(activity.getString(R.string.login_ar), splash.tvLogin.getText().toString());
        assertEquals("", PrefManager.getCountry());

        Intent next = chooseCountryAndLogIn(activity);
        assertEquals("EGY", PrefManager.getCountry());
        assertEquals("EGY", splash.tvCountryCode.getText().toString());
        // and its flag, which the backend serves
        TestApp.idleUntil(() -> splash.ivCountyFlag.getDrawable() != null);
        // the country's rules from the config are kept for the screens that follow
        assertEquals("+20", CountryCodeHelper.getDefaultCountryCode());
        assertEquals("^1[0-9]{9}$", PrefManager.getInstance().getPhoneRegex());
        assertEquals(24, PrefManager.getCountryPromptInterval());
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserGoesStraightHome() throws Exception {
        // the user logged in on an earlier start, then starts the app again
        Launcher.loggedIn("1001234567");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), Launcher.next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuAndPriceConfigAreFetchedWhenNoneIsCached() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        assertEquals("101-1001-DELIVERY", new SettingsProvider(AppComponent.getInstance()).getPriceConfig().getPriceConfig());
    }

    @Test
    public void aLinkOnTheAppsHostOpensItsTargetInHome() throws Exception {
        String[] app = RuntimeEnvironment.getApplication().getPackageName().split("\\.");
        Uri link = Uri.parse("https://" + app[2] + "." + app[1] + ".me/menu/"); // the app's link host
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        settle();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals("sampleapp://menu", home.getDataString());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MenuListFragment"));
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
