package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;
import com.sydevan.me.Launcher;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The savings A/B test of the country chosen on the launcher (its config's tests, as the app saves them) places the installation. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    /**
     * The event sent for an item, for this installation id: the id Firebase Installations gives the install, which no
     * part of the app here writes (the library isn't served), so the test puts it in place.
     */
    private FirebaseAnalytics track(String installationId) {
        PrefManager.getInstance().preferences.edit().putString("FIREBASE_INSTALLATION_ID", installationId).apply();
        App.firebaseAnalytics.eventNames.clear();
        App.firebaseAnalytics.eventParams.clear();
        AnalyticsEvents.trackPerceptionOfSavings("Cart", "42");
        return App.firebaseAnalytics;
    }

    @Test
    public void theSavingsTestGroupFollowsTheWholeInstallationIdMatch() throws Exception {
        // the first country runs the test: ids from "a" see percentages, from "b" savings
        Launcher.chooseCountry(Launcher.open(), 0);
        FirebaseAnalytics sent = track("bx1");
        assertEquals(1, sent.eventNames.size());
        Bundle event = sent.eventParams.get(0);
        assertEquals("Show_Savings", event.getString("EventAction"));
        assertEquals("42", event.getString("ItemID"));
    }

    @Test
    public void noMatchingCaseOrAStoppedTestSendsNothing() throws Exception {
        SplashVideoFragment splash = Launcher.open();
        Launcher.chooseCountry(splash, 0);
        assertEquals(0, track("cx1").eventNames.size());
        // the second country's savings test is stopped
        Launcher.chooseCountry(splash, 1);
        assertEquals(0, track("bx1").eventNames.size());
    }
}
