package com.sydevan.me.ui.ridersdkredirectionactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.common.shared.support.util.ChatDialogFragment;
import app.core.common.shared.support.util.DateFormatter2;
import backend.BackendServer;

import com.app.ridertrackinglibrary.RiderFixtures;
import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingAdapter;
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment;
import com.kfc.egypt.R;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rider-tracking SDK's screens ask the home screen for an order's details (they open with the order's items, and the store can be called), for its rating or for the support chat. */
@RunWith(RobolectricTestRunner.class)
public class RiderRedirectionTest {

    /** The order's tracking screen, opened from the home widget once its order is shown. */
    private static RiderTrackingMapFragment tracking(HomeActivity home) throws InterruptedException {
        RiderTrackingMapFragment tracking = RiderFixtures.INSTANCE.trackFromHome(home);
        TestApp.idleUntil(() -> "Downtown".equals(tracking.getBinding().layoutBottomView.layoutRestaurantInfoRiderLibrary.tvRestaurantName.getText().toString()));
        return tracking;
    }

    @Test
    public void sdkOpensOrderDetailsAndTheStoreIsCalled() throws Exception {
        HomeActivity home = RiderFixtures.INSTANCE.orderedFromLauncher().getSecond();
        tracking(home).getBinding().layoutBottomView.orderInfo.getRoot().performClick();
        Intent started = Launcher.next(home);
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
        kotlin.Pair<String, HomeActivity> ordered = RiderFixtures.INSTANCE.orderedFromLauncher();
        String orderId = ordered.getFirst();
        HomeActivity home = ordered.getSecond();
        RecyclerView list = LocationTestSupport.home(home).orderTrackingWidget.findViewById(com.app.ridertrackinglibrary.R.id.orderTrackingRecyclerView);
        TestApp.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        OrderTrackingAdapter.OrderDeliveryViewHolder card = (OrderTrackingAdapter.OrderDeliveryViewHolder) list.findViewHolderForAdapterPosition(0);
        // the rider hands the order over: the rider platform's document and the store say so; the card asks for stars
        RiderFixtures.INSTANCE.writeTracking(orderId, new kotlin.Pair<>("almpStatusId", "DELIVERED"));
        BackendServer.get().setOrderStatus(orderId, "DELIVERED");
        TestApp.idleUntil(() -> card.getBinding().llRatingBar.getRoot().getVisibility() == View.VISIBLE);
        card.getBinding().llRatingBar.getRoot().performClick();

        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, Launcher.next(home)).setup().get();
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
        HomeActivity home = RiderFixtures.INSTANCE.orderedFromLauncher().getSecond();
        TestApp.idleUntil(() -> DateFormatter2.isTokenValid); // home checked the country's support chat token
        tracking(home).getBinding().layoutBottomView.helpSupportInfo.getRoot().performClick();

        RiderRedirectionActivity activity = Robolectric.buildActivity(RiderRedirectionActivity.class, Launcher.next(home)).setup().get();
        assertTrue(TestApp.awaitFragment(activity.getSupportFragmentManager(), "chats") instanceof ChatDialogFragment);
    }
}
