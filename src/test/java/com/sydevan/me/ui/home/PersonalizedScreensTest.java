package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

import backend.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolia.sdk.LoyaltySteps;

import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.Product;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import app.core.common.shared.support.util.RewardFilterHelper;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personalization SDK's results reach the screens that ask for them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PersonalizedScreensTest {
    @Test
    public void personalizedHomeAndSearchTagsReachTheirScreens() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.homeWidgets != null && firstTile(home).getSequence() == RewardFilterHelper.PERSONALIZED_SEQUENCE);
        assertEquals(RewardFilterHelper.PERSONALIZED_SEQUENCE, firstTile(home).getSequence());
        assertEquals("Meals", firstTile(home).getTitle());
        assertTrue(home.personalizedSections.containsKey("WHATS_NEW"));

        TestApp.idleUntil(() -> home.llBottomBar.findViewWithTag("search") != null);
        home.llBottomBar.findViewWithTag("search").performClick();
        TestApp.idleUntil(() -> activity.homeController.labelsLiveData.getValue() != null && !activity.homeController.labelsLiveData.getValue().isEmpty());
        HashMap<Integer, String> tags = activity.homeController.labelsLiveData.getValue();
        assertEquals("bestseller", tags.get(1001));
    }

    @Test
    public void afterARelaunchWhatsNewIsTheAnswerForTheChosenStoreAndMode() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.personalizedSections.containsKey("WHATS_NEW"));
        // customers order at the Downtown store: a Mighty Zinger picked up three times, a Snack Box delivered twice
        OrderFixtures.signIn("1009998888");
        for (int i = 0; i < 3; i++) OrderFixtures.placeOrder(2003);
        for (int i = 0; i < 2; i++) OrderFixtures.placeDeliveryOrder(3004);
        // the guest has the order delivered from the Downtown store, then starts the app again
        LocationTestSupport.saveAddressAt(activity, 30.045, 31.236, "Tahrir St");
        HomeFragment again = LocationTestSupport.home(OrderFixtures.restart());
        // the answer for the Downtown store's deliveries
        TestApp.idleUntil(() -> again.personalizedSections.containsKey("WHATS_NEW") && ((Product) again.personalizedSections.get("WHATS_NEW").get(0)).getId() == 3004);
        assertEquals("Snack Box", ((TextView) HomeWidgetsTest.card(again, "WHATS_NEW", 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void whatsNewFollowsThePickupStoreChosenFromTheHeader() throws Exception {
        HomeActivity activity = Launcher.asGuest();
        HomeFragment home = LocationTestSupport.home(activity);
        // customers pick up a Strips Meal at the Heliopolis store three times
        OrderFixtures.signIn("1009998877");
        for (int i = 0; i < 3; i++) OrderFixtures.placeOrder(1003, 1002);
        // the guest picks up at the first store, then the header changes the store to Heliopolis
        LocationTestSupport.chooseStore(activity, "STORE");
        activity.getOnBackPressedDispatcher().onBackPressed();
        MapStandIn.renderer(new MapStandIn());
        home.tvAdress.performClick();
        MapStoreSelectionFragment map = LocationTestSupport.shownStoreMap(activity);
        LocationTestSupport.card(map, 1).findViewById(R.id.view_store_background).performClick();
        map.getBinding().proceed.performClick();
        // without a relaunch, the answer for Heliopolis's pickups
        TestApp.idleUntil(() -> home.personalizedSections.containsKey("WHATS_NEW") && ((Product) home.personalizedSections.get("WHATS_NEW").get(0)).getId() == 1003);
        assertEquals("Strips Meal 5 pcs", ((TextView) HomeWidgetsTest.card(home, "WHATS_NEW", 0).findViewById(R.id.tv_title)).getText().toString());
        List<JsonObject> asked = BackendServer.get().homeRequests();
        assertEquals("PICKUP", asked.get(asked.size() - 1).get("orderMode").getAsString());
        assertFalse("a guest is sent as no user", asked.get(asked.size() - 1).has("userId"));
    }

    @Test
    public void aNewUsersHomeAsksForNoStoreAfterTheLoyaltyHome() throws Exception {
        int before = BackendServer.get().homeRequests().size(), loyaltyBefore = BackendServer.get().loyaltyRequests().size();
        // a new customer, with no store chosen, opens the loyalty home (which asks for its own store), then starts the app again
        LoyaltySteps.openLoyaltyHome(LoyaltySteps.loggedIn());
        HomeFragment again = LocationTestSupport.home(LoyaltySteps.reopen());
        TestApp.idleUntil(() -> again.personalizedSections.containsKey("WHATS_NEW"));
        long settled = System.currentTimeMillis() + 3000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > settled);
        List<JsonObject> asked = BackendServer.get().homeRequests().subList(before, BackendServer.get().homeRequests().size());
        for (JsonObject params : asked) assertFalse(params.toString(), params.has("storeId") || params.has("orderMode"));
        JsonElement customer = BackendServer.get().user(LoyaltySteps.code + LoyaltySteps.phone).get("id");
        assertEquals(customer, asked.get(asked.size() - 1).get("userId"));
        // the loyalty home's requests name the customer too
        List<JsonObject> loyalty = BackendServer.get().loyaltyRequests().subList(loyaltyBefore, BackendServer.get().loyaltyRequests().size());
        assertFalse(loyalty.isEmpty());
        for (JsonObject params : loyalty) assertEquals(params.toString(), customer, params.get("userId"));
    }

    /** The first tile of the home's explore-menu widget. */
    private static Medium firstTile(HomeFragment home) {
        for (HomeWidgets w : home.homeWidgets) if ("EXPLORE_MENU".equals(w.getHomeWidget().getWidgetType())) return w.getHomeWidget().getMedia().get(0);
        throw new AssertionError("no EXPLORE_MENU");
    }
}
