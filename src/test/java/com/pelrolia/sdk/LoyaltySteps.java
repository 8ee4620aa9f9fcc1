package com.pelrolia.sdk;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.robolectric.Robolectric;

/** A customer logged in to the app at a pickup store; the home screen's loyalty check gives the loyalty SDK its session. */
public final class LoyaltySteps {

    public static void loggedIn() throws Exception {
        OrderFixtures.loggedInAtStore();
    }

    /** The loyalty config, as the splash loads it. */
    public static void loadConfig() throws InterruptedException {
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        new PelroliaConfigViewModel(new ConfigUseCase(new LoyaltyConfigRepositoryImpl(NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance())))
                .callConfigApi(prefs.getBrandName(), prefs.getCountryName());
        TestApp.idleUntil(() -> prefs.getWalkthroughData() != null);
    }

    /** Joins the programme (50 joining points) and has this many Mighty Zinger pickups delivered (about 12 points each). */
    public static void memberWithOrders(int orders) throws Exception {
        loggedIn();
        openHome();
        NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance()
                .registerMember(new LoyaltyMemberRegisterRequestModel("Sara", "A", null)).execute();
        for (int i = 0; i < orders; i++) BackendServer.get().setOrderStatus(OrderFixtures.placeOrder(2003), "DELIVERED");
    }

    public static JsonObject member() {
        return BackendServer.get().member(OrderFixtures.CODE + OrderFixtures.PHONE);
    }

    public static int balance() {
        return member().getAsJsonObject("pointMetrics").get("pointBalance").getAsInt();
    }

    /** Opens home and waits for its loyalty check to hand the SDK a session. */
    public static HomeActivity openHome() throws InterruptedException {
        String before = loyaltyToken();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.idleUntil(() -> !loyaltyToken().isEmpty() && !loyaltyToken().equals(before));
        return home;
    }

    public static String loyaltyToken() {
        String token = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getAccessToken();
        return token == null ? "" : token;
    }

}
