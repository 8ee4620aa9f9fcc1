package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {
    private static final String CONFIG = "[{\"name\":\"Other\",\"status\":1,\"casesList\":[{\"range\":\".*\",\"testType\":\"A\"}]},"
            + "{\"name\":\"PerceptionOfSavings\",\"status\":1,\"casesList\":[{\"range\":\"a.*\",\"testType\":\"A\"},{\"range\":\"b.*\",\"testType\":\"B\"}]}]";

    private FirebaseAnalytics track(String installationId, String config) {
        PrefManager.getInstance().preferences.edit().putString("AB_TEST_CONFIG", config)
                .putString("FIREBASE_INSTALLATION_ID", installationId).apply();
        App.firebaseAnalytics.eventNames.clear();
        App.firebaseAnalytics.eventParams.clear();
        AnalyticsEvents.trackPerceptionOfSavings("Cart", "42");
        return App.firebaseAnalytics;
    }

    @Test
    public void theSavingsTestGroupFollowsTheWholeInstallationIdMatch() {
        FirebaseAnalytics sent = track("bx1", CONFIG);
        assertEquals(1, sent.eventNames.size());
        Bundle event = sent.eventParams.get(0);
        assertEquals("Show_Savings", event.getString("EventAction"));
        assertEquals("42", event.getString("ItemID"));
    }

    @Test
    public void noMatchingCaseOrAStoppedTestSendsNothing() {
        assertEquals(0, track("cx1", CONFIG).eventNames.size());
        assertEquals(0, track("bx1", CONFIG.replace("\"PerceptionOfSavings\",\"status\":1", "\"PerceptionOfSavings\",\"status\":0")).eventNames.size());
    }
}
