package com.sydevan.me.ui.feedback;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderTest;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.ui.ridersdkredirectionactivity.RiderRedirectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From an order's details the user opens the feedback form, which shows the latest delivered order
 * still waiting for feedback; they change it to another, rate it, pick a reason and send.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void choosesTheOrderThenRatesIt() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String older = OrderFixtures.placeOrder(1001), newer = OrderFixtures.placeOrder(1002);
        BackendServer.get().setOrderStatus(older, "DELIVERED");
        BackendServer.get().setOrderStatus(newer, "DELIVERED");
        // the older order, found on the track order screen by its id and the mobile number, and its details
        TrackOrderFragment track = TrackOrderTest.openTrackOrder();
        track.etOrderId.setText(older);
        track.etMobileNumber.setText(OrderFixtures.phone);
        MapStandIn.renderer(new MapStandIn()); // the device draws the status screen's map
        track.btnSubmit.performClick();
        HomeActivity home = (HomeActivity) track.requireActivity();
        TrackOrderStatusFragment status = TestApp.awaitFragment(home.getSupportFragmentManager(), "TrackOrderStatusFragment");
        TestApp.idleUntil(() -> status.getOrderInfo() != null);
        status.tvOrderDetailBtn.performClick();
        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, Launcher.next(home)).setup().get();
        TestApp.idleUntil(() -> activity.findViewById(R.id.tv_feedback) != null);
        activity.findViewById(R.id.tv_feedback).performClick();
        FeedbackFragment feedback = TestApp.awaitFragment(activity.getSupportFragmentManager(), "FeedbackFragment");
        TestApp.idleUntil(() -> feedback.getOrderHistoryList() != null);
        assertEquals(newer, feedback.getOrderHistoryList().getId());

        feedback.tvChange.performClick();
        OrderSelectionFragment selection = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OrderSelectionFragment");
        RecyclerView list = selection.rvOrderList;
        TestApp.idleUntil(() -> selection.orderAdapter.orders.size() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_order_container).performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderSelectionFragment") == null);
        assertEquals(older, feedback.getOrderHistoryList().getId());

        feedback.ratingBar.setRating(4f);
        feedback.dropdownReason.setSelection(1);
        TestApp.idleUntil(() -> feedback.tvSelectReason.getText().toString().equals("Cold food"));
        feedback.btnSend.performClick();
        TestApp.idleUntil(() -> !BackendServer.get().ratings().isEmpty());
        JsonObject rating = BackendServer.get().ratings().get(0);
        assertEquals(older, rating.get("orderId").getAsString());
        assertEquals(4, rating.get("rating").getAsInt());
        assertEquals("[\"Cold food\"]", rating.get("reasons").toString());
    }
}
