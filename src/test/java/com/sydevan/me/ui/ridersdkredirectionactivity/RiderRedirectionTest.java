package com.sydevan.me.ui.ridersdkredirectionactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.core.common.shared.support.util.ChatDialogFragment;
import app.core.common.shared.support.util.DateFormatter2;
import backend.BackendServer;

import com.app.ridertrackinglibrary.entity.RedirectionScreenType;
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver;
import com.google.gson.Gson;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.torlevex.api.model.config.Chat;
import com.torlevex.api.model.onboarding.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rider-tracking SDK asks the home screen for an order's details (they open with the order's items, and the store can be called), for its rating or for the support chat. */
@RunWith(RobolectricTestRunner.class)
public class RiderRedirectionTest {

    @Test
    public void sdkOpensOrderDetailsAndTheStoreIsCalled() throws Exception {
        OrderFixtures.loggedInAtStore();
        String orderId = OrderFixtures.placeOrder(1002);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TrackingObserver.INSTANCE.notifyListener(orderId, RedirectionScreenType.ORDER_DETAILS, null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(RiderRedirectionActivity.class.getName(), started.getComponent().getClassName());

        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, started).setup().get();
        OrderDetailsFragment details = (OrderDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
        TestApp.idleUntil(() -> details.order != null);
        assertEquals(1, details.getAdapter().getItemCount());
        assertEquals("Downtown", ((TextView) details.requireView().findViewById(R.id.tv_store_name)).getText().toString());

        details.requireView().findViewById(R.id.iv_call_store).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0223456701", dial.getDataString());
    }

    @Test
    public void homeWidgetsStarsOpenTheFeedbackFormAndTheRatingIsSent() throws Exception {
        OrderFixtures.loggedInAtStore();
        String orderId = OrderFixtures.placeOrder(1001);
        BackendServer.get().setOrderStatus(orderId, "DELIVERED");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TrackingObserver.INSTANCE.notifyListener(orderId, RedirectionScreenType.ORDER_RATING, null);
        Intent started = shadowOf(home).getNextStartedActivity();

        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, started).setup().get();
        FeedbackFragment feedback = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
        TestApp.idleUntil(() -> feedback.getOrderInfo() != null);
        feedback.ratingBar.setRating(5f);
        feedback.btnSend.performClick();
        TestApp.idleUntil(() -> !BackendServer.get().ratings().isEmpty());
        assertEquals(orderId, BackendServer.get().ratings().get(0).get("orderId").getAsString());
        assertEquals(5, BackendServer.get().ratings().get(0).get("rating").getAsInt());
    }

    @Test
    public void sdkChatCallbackOpensTheSupportChat() throws Exception {
        OrderFixtures.loggedInAtStore();
        String orderId = OrderFixtures.placeOrder(1001);
        BackendServer.get().user(OrderFixtures.CODE + OrderFixtures.PHONE).addProperty("name", "Mona");
        PrefManager.getInstance().saveUser(new Gson().fromJson(OrderFixtures.get("user-service/v1/profile"), UserModel.class));
        // the country's support chat, as the splash saves it from the config
        PrefManager.getInstance().putObject(new Chat(true, "bot-1", "support-chat-token-1", BackendServer.get().baseUrl()), "CHAT_SUPPORT_DATA");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.idleUntil(() -> DateFormatter2.isTokenValid);
        TrackingObserver.INSTANCE.notifyListener(orderId, RedirectionScreenType.KFC_CARE, null);

        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(TestApp.awaitFragment(activity.getSupportFragmentManager(), "chats") instanceof ChatDialogFragment);
    }
}
