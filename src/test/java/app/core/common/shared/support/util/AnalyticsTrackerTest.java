package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.Launcher;
import com.sydevan.me.data.preference.PrefManager;
import com.treasuredata.android.TreasureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void aSideMenuClickReachesTreasureDataWithItsPage() throws Exception {
        // the launcher's second country has Treasure Data on, tracking the offers click; the user consents to tracking
        Launcher.chooseCountry(Launcher.open(), 1);
        PrefManager.getInstance().preferences.edit().putBoolean("USER_CONSENT_TO_TRACK", true).apply();

        AnalyticsTracker.Companion.trackSideMenuClick("offers");
        AnalyticsTracker.Companion.trackSideMenuClick("not_configured");

        List<Map<String, Object>> sent = TreasureData.getInstance().uploaded;
        assertEquals(1, sent.size());
        assertEquals("offers", sent.get(0).get("event"));
        assertEquals("home", sent.get(0).get("page_type"));
        assertEquals("ClickedOnSideMenu", sent.get(0).get("event_action"));
    }
}
