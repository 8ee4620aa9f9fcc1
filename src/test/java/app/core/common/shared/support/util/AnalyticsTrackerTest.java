package app.core.common.shared.support.util;

import static org.junit.Assert.assertEquals;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.treasure_data.TreasureDataManager;
import com.treasuredata.android.TreasureData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {

    @Test
    public void aSideMenuClickReachesTreasureDataWithItsPage() {
        PrefManager.getInstance().preferences.edit().putBoolean("CDP_ENABLE", true)
                .putBoolean("USER_CONSENT_TO_TRACK", true).apply();
        TreasureDataManager.INSTANCE.setEventConfig(Collections.singletonMap("offers", true));

        AnalyticsTracker.Companion.trackSideMenuClick("offers");
        AnalyticsTracker.Companion.trackSideMenuClick("not_configured");

        List<Map<String, Object>> sent = TreasureData.getInstance().uploaded;
        assertEquals(1, sent.size());
        assertEquals("offers", sent.get(0).get("event"));
        assertEquals("home", sent.get(0).get("page_type"));
        assertEquals("ClickedOnSideMenu", sent.get(0).get("event_action"));
    }
}
