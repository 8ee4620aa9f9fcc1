package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sydevan.me.App;
import com.sydevan.me.ShadowFirebaseInstallations;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The savings A/B test of the country chosen on the launcher (its config's tests, as the app saves them) places the installation; a menu row with a saving reports it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    /** The A/B test events the menu's meals rows send, on a device whose Firebase installation has this id. */
    private List<Bundle> savingsEvents(String installationId) throws Exception {
        ShadowFirebaseInstallations.id = installationId;
        FirebaseAnalytics sent = App.firebaseAnalytics;
        int before = sent.eventNames.size();
        MenuBrowseTest.openCategory(MenuBrowseTest.startHome(), 1);
        List<Bundle> out = new ArrayList<>();
        for (int i = before; i < sent.eventNames.size(); i++) if (sent.eventNames.get(i).equals("ABTest")) out.add(sent.eventParams.get(i));
        return out;
    }

    @Test
    public void theSavingsTestGroupFollowsTheWholeInstallationIdMatch() throws Exception {
        // the first country runs the test: ids from "a" see percentages, from "b" savings; the bucket's row shows a saving
        Bundle event = savingsEvents("bx1").get(0);
        assertEquals("Show_Savings", event.getString("EventAction"));
        assertEquals("view", event.getString("EventLabel"));
        assertEquals("1002", event.getString("ItemID"));
    }

    @Test
    public void noMatchingCaseSendsNothing() throws Exception {
        assertEquals(0, savingsEvents("cx1").size());
    }
}
