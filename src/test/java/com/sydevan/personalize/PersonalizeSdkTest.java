package com.sydevan.personalize;

import com.sydevan.me.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.core.common.shared.support.util.PersonalizeState;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sydevan.personalize.core.AppConfig;
import com.sydevan.personalize.data.model.response.PersonalizeMenuDC;
import com.sydevan.personalize.domain.model.sdkEventModel.IdentityEventDC;
import com.sydevan.personalize.domain.model.sdkEventModel.PlaceOrderEventDC;
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType;
import com.sydevan.personalize.domain.model.sdkEventModel.enums.IdentityEventProvider;
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse;
import com.sydevan.personalize.domain.model.sdkModel.ApiType;
import com.sydevan.personalize.sdk.EventTracker;
import com.sydevan.personalize.sdk.PersonalizeSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalizeSdkTest {

    private BackendServer server;

    /** App.onCreate starts the SDK: its Koin modules, then a browser id and the config. */
    @Before
    public void startSdk() {
        server = BackendServer.get();
        await(() -> AppConfig.getBrowserId() != null && AppConfig.getSiteCoreConfig() != null);
    }

    /** The SDK's state outlives the App: the next start must bring its own. */
    @After
    public void forgetSdkState() {
        AppConfig.setSiteCoreConfig(null);
        AppConfig.setBrowserId(null);
    }

    @Test
    public void personalizedResultsReachTheScreensThatAskForThem() {
        Map<ApiType, String> json = results(PersonalizeState.fetchForApiTypes(Arrays.asList(ApiType.HOME_API, ApiType.MENU_API,
                ApiType.PERSONALIZE_TAGS_API, ApiType.PROMOTIONS_API, ApiType.LOYALTY_REWARDS)), 5);

        PersonalizeMenuDC menu = new Gson().fromJson(json.get(ApiType.MENU_API), PersonalizeMenuDC.class);
        assertFalse(menu.getProductSequence().isEmpty());
        assertTrue(json.get(ApiType.HOME_API).contains("bestsellers"));
        assertTrue(json.get(ApiType.PERSONALIZE_TAGS_API).contains("productIds"));
    }

    @Test
    public void identityViewAddAndOrderEventsAreSentInTheSdksForm() {
        int before = server.events().size();
        EventTracker.INSTANCE.sendEvent(EventType.IDENTITY, EventScreenName.SPLASH, new IdentityEventDC("u-1", IdentityEventProvider.USER_ID));
        EventTracker.INSTANCE.sendProductView(EventScreenName.HOME_CATEGORY, new ProductEventModel("12", null));
        EventTracker.INSTANCE.sendEvent(EventType.ADD, EventScreenName.CART_UPSELL, new ProductEventModel("7", null));
        EventTracker.INSTANCE.sendEvent(EventType.ORDER_CHECKOUT, EventScreenName.THANK_YOU, new PlaceOrderEventDC(
                "VISA", "EGP", Collections.emptyList(), null, "CARD", 99.0, "order-5", "PURCHASED"));
        await(() -> server.events().size() >= before + 4);

        Map<String, JsonObject> byType = new HashMap<>();
        for (JsonObject e : server.events().subList(before, before + 4)) byType.put(e.get("type").getAsString(), e);
        JsonObject identity = byType.get("IDENTITY");
        assertEquals("SPLASH", identity.get("page").getAsString());
        assertEquals(AppConfig.getBrowserId(), identity.get("browser_id").getAsString());
        assertEquals("{\"id\":\"u-1\"}", identity.getAsJsonArray("identifiers").get(0).toString());
        assertEquals("12", byType.get("VIEW").getAsJsonObject("product").get("item_id").getAsString());
        assertEquals("CART_UPSELL", byType.get("ADD").get("page").getAsString());
        assertEquals("order-5", byType.get("ORDER_CHECKOUT").getAsJsonObject("order").get("referenceId").getAsString());
        assertFalse(identity.has("product"));
    }

    @Test
    public void anExpiredBrowserIdIsRefreshed() {
        String created = AppConfig.getBrowserId();
        assertNotNull(created);
        AppConfig.setBrowserId("expired");
        int before = server.events().size();

        EventTracker.INSTANCE.sendProductView(EventScreenName.MENU_LIST, new ProductEventModel("5", null));
        await(() -> server.events().size() > before);

        String refreshed = AppConfig.getBrowserId();
        assertNotEquals("expired", refreshed);
        assertNotEquals(created, refreshed);
        assertEquals(refreshed, server.events().get(before).get("browserId").getAsString());
    }

    @Test
    public void typesAskedForBeforeTheConfigIsInAreFetchedOnceItArrives() {
        AppConfig.setSiteCoreConfig(null);
        List<ApiResponse> seen = new ArrayList<>();
        PersonalizeSdk.INSTANCE.personalize(ApiType.PROMOTIONS_API).observeForever(seen::add);
        assertEquals(Collections.singleton(ApiType.PROMOTIONS_API), AppConfig.getPendingApiTypes());

        PersonalizeSdk.INSTANCE.fetchConfig();
        await(() -> seen.stream().anyMatch(r -> r instanceof ApiResponse.Success && ((ApiResponse.Success) r).apiType == ApiType.PROMOTIONS_API));
        assertTrue(AppConfig.getPendingApiTypes().isEmpty());
    }

    @Test
    public void anApiTheConfigDisablesAnswersWithAnError() {
        AppConfig.setSiteCoreConfig(new com.sydevan.personalize.data.model.response.SiteCoreConfigDC.Response(false, true, true, true, true, true));
        List<ApiResponse> seen = new ArrayList<>();
        PersonalizeSdk.INSTANCE.personalize(ApiType.HOME_API).observeForever(seen::add);
        await(() -> seen.stream().anyMatch(r -> r instanceof ApiResponse.Error && ((ApiResponse.Error) r).apiType == ApiType.HOME_API));
    }

    private static Map<ApiType, String> results(androidx.lifecycle.LiveData<ApiResponse> live, int count) {
        Map<ApiType, String> json = new HashMap<>();
        live.observeForever(r -> {
            if (r instanceof ApiResponse.Success && ((ApiResponse.Success) r).apiType != null) json.put(((ApiResponse.Success) r).apiType, ((ApiResponse.Success) r).json);
        });
        await(() -> json.size() >= count);
        return json;
    }

    private static void await(BooleanSupplier done) {
        try {
            TestApp.idleUntil(done);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
