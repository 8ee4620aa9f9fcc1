package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;

import app.core.common.shared.support.util.RewardFilterHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personalization SDK's results reach the screens that ask for them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedScreensTest {
    @Test
    public void personalizedHomeAndSearchTagsReachTheirScreens() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.homeWidgets != null && firstTile(home).getSequence() == RewardFilterHelper.PERSONALIZED_SEQUENCE);
        assertEquals(RewardFilterHelper.PERSONALIZED_SEQUENCE, firstTile(home).getSequence());
        assertEquals("Meals", firstTile(home).getTitle());
        assertTrue(home.personalizedSections.containsKey("WHATS_NEW"));

        activity.openSearch();
        TestApp.idleUntil(() -> activity.homeController.labelsLiveData.getValue() != null && !activity.homeController.labelsLiveData.getValue().isEmpty());
        HashMap<Integer, String> tags = activity.homeController.labelsLiveData.getValue();
        assertEquals("bestseller", tags.get(1001));
    }

    /** The first tile of the home's explore-menu widget. */
    private static Medium firstTile(HomeFragment home) {
        for (HomeWidgets w : home.homeWidgets) if ("EXPLORE_MENU".equals(w.getHomeWidget().getWidgetType())) return w.getHomeWidget().getMedia().get(0);
        throw new AssertionError("no EXPLORE_MENU");
    }
}
