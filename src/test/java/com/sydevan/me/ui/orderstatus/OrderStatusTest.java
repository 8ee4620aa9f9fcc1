package com.sydevan.me.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The home widget's order opens its status screen, which follows the order's steps on refresh; the store can be called. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    @Test
    public void statusScreenFollowsTheOrdersSteps() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        HomeActivity activity = OrderFixtures.restart();
        OrderFixtures.tapOrderCard(activity);
        OrderStatusFragment status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OrderStatusFragment");
        TestApp.idleUntil(() -> status.order != null);
        assertEquals("Pending", status.tvStatus.getText().toString());

        BackendServer.get().setOrderStatus(orderId, "PREPARING");
        status.ivRefresh.performClick();
        TestApp.idleUntil(() -> "Preparing".equals(status.tvStatus.getText().toString()));
        assertEquals("Preparing", status.tvStatus.getText().toString());
        assertTrue(status.imageView2.isSelected());
        assertFalse(status.imageView3.isSelected());
        assertEquals(100, status.progressBar1.getProgress());

        status.ivCallStore.performClick();
        assertEquals("tel:0223456701", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingAScheduledOrdersStatusBeforeItLoadsKeepsTheHomeScreen() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        // a pickup order for the store's first later time
        JsonObject slots = OrderFixtures.get("order-service/v1/slots?storeId=1001&orderType=PICKUP").getAsJsonObject("slots");
        String time = slots.getAsJsonArray(slots.keySet().iterator().next()).get(0).getAsJsonObject().get("value").getAsString();
        String cartId = post("cart-service/v1/cart/validate", "{\"storeId\":1001,\"orderType\":\"PICKUP\",\"items\":[{\"productId\":1001,\"quantity\":1}]}").get("cartId").getAsString();
        post("order-service/v1/orders", "{\"cartId\":\"" + cartId + "\",\"paymentMethod\":\"CASH\",\"advanceTime\":" + time + "}");
        HomeActivity activity = OrderFixtures.restart();
        OrderFixtures.tapOrderCard(activity);
        OrderStatusFragment status;
        // a slow network: the backend answers only once the user has gone home from the order's screen
        synchronized (BackendServer.get()) {
            status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OrderStatusFragment");
            status.ivHome.performClick();
            TestApp.idleUntil(() -> status.getView() == null);
        }
        // the order, then the times it may be moved to, arrive after the screen is gone
        TestApp.idleUntil(() -> !status.availableSlots.isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment"));
    }

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(BackendServer.get().baseUrl() + path)
                .header("Authorization", "Bearer " + PrefManager.getInstance().getAuthToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
