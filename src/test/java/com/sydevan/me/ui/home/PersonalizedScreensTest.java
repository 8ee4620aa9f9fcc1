package com.sydevan.me.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.Medium;
import com.torlevex.api.model.homeresponse.Product;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import app.core.common.shared.support.util.RewardFilterHelper;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
    public void theCustomersOwnOrdersLeadTheHomesPersonalizedBestSellers() throws Exception {
        // another customer orders the Mighty Zinger twice at store 1001, and this one a snack box there (on the website)
        String other = signIn("1009998888");
        orderOnTheWebsite(other, 2003);
        orderOnTheWebsite(other, 2003);
        orderOnTheWebsite(signIn("1005550123"), 3004);
        // then logs in on the app and fills the profile
        Launcher.loggedIn("1005550123");
        // the app's start has its browser id, which the login ties to the customer
        TestApp.idleUntil(() -> BackendServer.get().lastBrowserId().equals(com.sydevan.personalize.core.AppConfig.getBrowserId()));

        // the app starts again: straight to home
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash)).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        TestApp.idleUntil(() -> home.personalizedSections.containsKey("WHATS_NEW"));
        assertEquals(3004, ((Product) home.personalizedSections.get("WHATS_NEW").get(0)).getId());
        assertEquals(2003, ((Product) home.personalizedSections.get("WHATS_NEW").get(1)).getId());
    }

    /** The session of the customer with this number (+20), signed in with the code sent to it. */
    private static String signIn(String number) throws Exception {
        String otpId = post(null, "user-service/v1/user/send-otp", "{\"cCode\":\"+20\",\"phnNo\":\"" + number + "\"}").get("otpId").getAsString();
        return post(null, "user-service/v1/user/verify-otp", "{\"otpId\":\"" + otpId + "\",\"otp\":\"" + BackendServer.get().otpFor("+20" + number) + "\"}")
                .get("accessToken").getAsString();
    }

    /** A pickup order of one product at store 1001, placed with the customer's session through the backend's cart and order routes. */
    private static void orderOnTheWebsite(String token, int productId) throws Exception {
        String cart = post(token, "cart-service/v1/cart/validate", "{\"storeId\":1001,\"orderType\":\"PICKUP\",\"items\":[{\"productId\":" + productId + ",\"quantity\":1}]}")
                .get("cartId").getAsString();
        post(token, "order-service/v1/orders", "{\"cartId\":\"" + cart + "\",\"paymentMethod\":\"CASH\"}");
    }

    private static JsonObject post(String token, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(BackendServer.get().baseUrl() + path).post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The first tile of the home's explore-menu widget. */
    private static Medium firstTile(HomeFragment home) {
        for (HomeWidgets w : home.homeWidgets) if ("EXPLORE_MENU".equals(w.getHomeWidget().getWidgetType())) return w.getHomeWidget().getMedia().get(0);
        throw new AssertionError("no EXPLORE_MENU");
    }
}
