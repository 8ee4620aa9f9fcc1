package com.sydevan.me.ui.home.profile.orders;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;

/** A user logged in through the backend's OTP routes, who picks up orders at a store, placed through the backend's cart and order routes. */
public final class OrderFixtures {
    public static final String PHONE = "1001234567", CODE = "+20";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static String token;

    /** The customer with this number (after +20) signs in to the backend (not the app): the orders below are theirs. */
    public static void signIn(String phone) throws Exception {
        token = null;
        String otpId = post("user-service/v1/user/send-otp", "{\"cCode\":\"" + CODE + "\",\"phnNo\":\"" + phone + "\"}").get("otpId").getAsString();
        token = post("user-service/v1/user/verify-otp", "{\"otpId\":\"" + otpId + "\",\"otp\":\"" + BackendServer.get().otpFor(CODE + phone) + "\"}").get("accessToken").getAsString();
    }

    /** Places a pickup order of one product and returns its id. */
    public static String placeOrder(int productId) throws Exception {
        return placeOrder(productId, 1001);
    }

    /** Places a pickup order of one product at this store and returns its id. */
    public static String placeOrder(int productId, int storeId) throws Exception {
        String cartId = post("cart-service/v1/cart/validate", "{\"storeId\":" + storeId + ",\"orderType\":\"PICKUP\",\"items\":[{\"productId\":" + productId + ",\"quantity\":1}]}").get("cartId").getAsString();
        return post("order-service/v1/orders", "{\"cartId\":\"" + cartId + "\",\"paymentMethod\":\"CASH\"}")
                .getAsJsonObject("orderPlaced").getAsJsonObject("orderInfo").get("orderId").getAsString();
    }

    /** Places a delivery order of one product to a new address near the store and returns its id. */
    public static String placeDeliveryOrder(int productId) throws Exception {
        String addressId = post("user-service/v1/addresses", "{\"latitude\":30.045,\"longitude\":31.236,\"tag\":\"Home\"}").get("addressId").getAsString();
        String cartId = post("cart-service/v1/cart/validate", "{\"storeId\":1001,\"orderType\":\"DELIVERY\",\"items\":[{\"productId\":" + productId + ",\"quantity\":1}]}").get("cartId").getAsString();
        return post("order-service/v1/orders", "{\"cartId\":\"" + cartId + "\",\"addressId\":\"" + addressId + "\",\"paymentMethod\":\"CASH\"}")
                .getAsJsonObject("orderPlaced").getAsJsonObject("orderInfo").get("orderId").getAsString();
    }

    /** The number (after +20) of the customer who logged in from the launcher last; each is a new customer (the backend outlives a test of the class). */
    public static String phone;
    private static int customers;

    /** A new customer (on PHONE, then the numbers after it) chooses English on the launcher's welcome screen (a new install starts in Arabic), logs in and chooses the first store for pickup on the home screen's store map; the orders above are then placed in the session the app keeps. */
    public static HomeActivity loggedInFromLauncher() throws Exception {
        return loggedInFromLauncher(splash -> splash.rbEnglish.performClick());
    }

    /** As above, acting first on the launcher's welcome screen (choosing its language) as given. */
    public static HomeActivity loggedInFromLauncher(Consumer<SplashVideoFragment> first) throws Exception {
        phone = String.valueOf(Long.parseLong(PHONE) + customers++);
        HomeActivity home = Launcher.loggedIn(phone, first);
        LocationTestSupport.chooseStore(home, "STORE");
        token = PrefManager.getInstance().getAuthToken();
        return home;
    }

    /** The user starts the app again: the home screen that the launcher opens. */
    public static HomeActivity restart() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash)).setup().get();
    }

    /** Taps the first order's card on the home screen's tracking widget, once it is in. */
    public static void tapOrderCard(HomeActivity home) throws InterruptedException {
        RecyclerView list = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment"))
                .orderTrackingWidget.findViewById(com.app.ridertrackinglibrary.R.id.orderTrackingRecyclerView);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    public static JsonObject get(String path) throws Exception {
        return call(new Request.Builder().url(BackendServer.get().baseUrl() + path));
    }

    private static JsonObject post(String path, String json) throws Exception {
        return call(new Request.Builder().url(BackendServer.get().baseUrl() + path).post(RequestBody.create(MediaType.parse("application/json"), json)));
    }

    private static JsonObject call(Request.Builder request) throws Exception {
        String session = token != null ? token : PrefManager.getInstance().getAuthToken(); // else the session the app saved at its login
        if (session != null) request.header("Authorization", "Bearer " + session);
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

}
