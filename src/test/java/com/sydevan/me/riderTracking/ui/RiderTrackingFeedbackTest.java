package com.sydevan.me.riderTracking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.checkoutapi.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The delivered-order screen of an order, in an activity that hosts it (no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class RiderTrackingFeedbackTest {
    public static class Host extends AppCompatActivity implements RiderTrackingFeedbackFragment.FeedbackHost {
        final List<String> messages = new ArrayList<>();
        Float rated;

        @Override public void onBackClicked() { }
        @Override public void onDetailsClicked(OrderInfo orderInfo) { }
        @Override public void showMessage(String message) { messages.add(message); }
        @Override public void onRatingSubmitted(float rating, OrderInfo orderInfo) { rated = rating; }
    }

    private String orderId;
    private Host host;
    private RiderTrackingFeedbackFragment screen;

    private List<JsonObject> ratings() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : BackendServer.get().ratings()) if (r.get("orderId").getAsString().equals(orderId)) mine.add(r);
        return mine;
    }

    @Before
    public void deliveredOrderOnScreen() throws Exception {
        OrderFixtures.loggedInAtStore();
        orderId = OrderFixtures.placeOrder(1001);
        BackendServer.get().setOrderStatus(orderId, "DELIVERED");
        Bundle args = new Bundle();
        args.putParcelable("data", new Gson().fromJson(OrderFixtures.get("order-service/v1/orders/" + orderId), OrderInfo.class));
        host = Robolectric.buildActivity(Host.class).setup().get();
        screen = new RiderTrackingFeedbackFragment();
        screen.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // the rider-tracking session fetched the order's rider status
        TestApp.idleUntil(() -> screen.getOrderStatus() != null);
        assertEquals("DELIVERED", screen.getOrderStatus().getOrderStatusName());
        screen.getBinding().getThankYou().getTvDeliveredOnTime().performClick();
        TestApp.idleUntil(() -> screen.getBinding().getRatingSection().getContainer().getVisibility() == View.VISIBLE);
    }

    @Test
    public void aGoodRatingReachesTheBackendThenTheHost() throws Exception {
        screen.getBinding().getRatingSection().getRatingBar().setRating(5f);
        TestApp.idleUntil(() -> DialogUtils2.bottomSheet != null && DialogUtils2.bottomSheet.isShowing());
        JsonObject rating = ratings().get(0);
        assertEquals(orderId, rating.get("orderId").getAsString());
        assertEquals(5, rating.get("rating").getAsInt());
        DialogUtils2.bottomSheet.findViewById(R.id.btn_dialog_positive).performClick();
        assertEquals(5f, host.rated, 0f);
    }

    @Test
    public void feedbackNeedsAReasonThenIsSent() throws Exception {
        FragmentRiderTrackingFeedbackBinding.FeedbackSection form = screen.getBinding().getFeedbackSection();
        form.getEtComment().setText("Cold fries");
        form.getBtnSend().performClick();
        assertEquals(host.getString(R.string.select_reason), host.messages.get(0));
        assertTrue(ratings().isEmpty());

        form.getTvSelectReason().setText("Late");
        form.getBtnSend().performClick();
        TestApp.idleUntil(() -> !ratings().isEmpty());
        JsonObject feedback = ratings().get(0);
        assertEquals("Cold fries", feedback.get("comment").getAsString());
        TestApp.idleUntil(() -> form.getFormContainer().getVisibility() == View.GONE && screen.getBinding().getRatingSection().getContainer().getVisibility() == View.GONE);
        assertEquals(host.getString(R.string.thanks_feedback), form.getTvFeedbackTitle().getText().toString());
    }
}
