package com.sydevan.me.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.torlevex.preference.CountryPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A new user goes on to home without logging in: from the onboarding screen, or as a guest from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingGuestTest {


    @Test
    public void skipOpensHomeWithoutLoggingIn() throws Exception {
        OnBoardingActivity activity = OnBoardingSteps.open();

        activity.findViewById(R.id.tv_skip).performClick();
        ShadowLooper.idleMainLooper();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_login", false));
        assertFalse(PrefManager.getInstance().isLoggedIn());
    }

    @Test
    public void aGuestFromTheLauncherKeepsTheSessionTheBackendGaveIt() throws Exception {
        Launcher.asGuest();

        String token = CountryPrefManager.getInstance().getPrefs().getString("access_token", "");
        assertTrue(PrefManager.getInstance().isLoggedIn());
        assertTrue(String.valueOf(BackendServer.get().sessionOf(token)).startsWith("guest-"));
    }
}
