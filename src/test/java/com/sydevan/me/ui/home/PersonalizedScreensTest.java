package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.Product;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import app.core.common.shared.support.util.RewardFilterHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @Test
    public void theCustomersOwnOrdersLeadTheHomesPersonalizedBestSellers() throws Exception {
        // another customer orders the Mighty Zinger twice; this one has had a snack box
        com.sydevan.me.ui.home.profile.orders.OrderFixtures.loggedInAtStore();
        com.sydevan.me.ui.home.profile.orders.OrderFixtures.placeOrder(2003);
        com.sydevan.me.ui.home.profile.orders.OrderFixtures.placeOrder(2003);
        // this customer logged in (as CheckoutSteps.logIn did before it went through the launcher)
        com.torlevex.api.listener.ApiClient api = app.core.common.shared.support.util.AppComponent.getInstance().getApiClient();
        String otpId = api.sendOtp(new com.torlevex.api.model.onboarding.OTPRequestModel("1005550123", "+20", "EG", "app", null, null, 0)).execute().body.getData().getOtpid();
        com.torlevex.api.model.onboarding.UserModel user = api.verifyOtp(new com.torlevex.api.model.onboarding.OTPVerificationRequestModel(
                backend.BackendServer.get().otpFor("+201005550123"), 1, "EG", 0, otpId, "app")).execute().body.getData();
        com.torlevex.preference.CountryPrefManager.getInstance().saveAccessToken(user.getAccessToken());
        com.sydevan.me.data.preference.PrefManager.getInstance().saveUser(user);
        com.sydevan.me.data.preference.PrefManager.getInstance().setLoggedIn(true);
        com.sydevan.me.data.preference.PrefManager.getInstance().saveCurrentCountry("EGY");
        com.sydevan.me.data.preference.PrefManager.getInstance().sharedPreferences.edit().putInt("app_version", 55).apply();
        java.util.Map<String, Object> cart = new HashMap<>();
        cart.put("storeId", 1001);
        cart.put("orderType", "PICKUP");
        cart.put("items", java.util.Collections.singletonList(java.util.Map.of("productId", 3004, "quantity", 1)));
        java.util.Map<String, Object> order = new HashMap<>();
        order.put("cartId", api.validateCart(cart).execute().body.getData().getCartId());
        order.put("paymentMethod", "CASH");
        api.placeOrder(order).execute();
        // the app's start has its browser id, which the splash ties to the customer
        TestApp.idleUntil(() -> backend.BackendServer.get().lastBrowserId().equals(com.sydevan.personalize.core.AppConfig.getBrowserId()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.personalizedSections.containsKey("WHATS_NEW"));
        assertEquals(3004, ((Product) home.personalizedSections.get("WHATS_NEW").get(0)).getId());
        assertEquals(2003, ((Product) home.personalizedSections.get("WHATS_NEW").get(1)).getId());
    }

    /** The first tile of the home's explore-menu widget. */
    private static Medium firstTile(HomeFragment home) {
        for (HomeWidgets w : home.homeWidgets) if ("EXPLORE_MENU".equals(w.getHomeWidget().getWidgetType())) return w.getHomeWidget().getMedia().get(0);
        throw new AssertionError("no EXPLORE_MENU");
    }
}
