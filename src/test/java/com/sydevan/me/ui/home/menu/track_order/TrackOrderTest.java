package com.sydevan.me.ui.home.menu.track_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.kfc.egypt.R;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.Launcher;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;
import com.sydevan.me.ui.onboarding.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The track-order link opens the track order screen: it lists the recent order (tap opens its status, long tap copies its reference); an order id with the mobile number it was placed with opens its status, another pair is refused. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {
    private HomeActivity activity;

    /** The app's track-order link, which the system hands to the launcher: the screen it opens over home. */
    public static TrackOrderFragment openTrackOrder() throws Exception {
        String[] app = RuntimeEnvironment.getApplication().getPackageName().split("\\.");
        Uri link = Uri.parse("https://" + app[2] + "." + app[1] + ".me/track-order"); // the app's link host
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Launcher.next(splash)).setup().get();
        TrackOrderFragment track = TestApp.awaitFragment(home.getSupportFragmentManager(), "TrackOrderFragment");
        TestApp.idleUntil(() -> track.getView() != null);
        return track;
    }

    @Test
    public void recentOrderIsListedTappedAndItsReferenceCopied() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        backend.BackendServer.get().setOrderStatus(orderId, "PREPARING");
        TrackOrderFragment track = openTrackOrder();
        activity = (HomeActivity) track.requireActivity();
        TestApp.idleUntil(() -> track.rvOrderTrackList.getChildCount() == 1);
        assertEquals(View.VISIBLE, track.tvRecentOrderLabel.getVisibility());
        View row = track.rvOrderTrackList.getChildAt(0);
        String ref = OrderFixtures.get("order-service/v1/orders").getAsJsonArray("orderList").get(0).getAsJsonObject().get("uOrderRef").getAsString();
        assertTrue(((TextView) row.findViewById(R.id.tv_order_id)).getText().toString().contains(ref));

        row.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ref, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        MapStandIn.renderer(new MapStandIn()); // the device draws the status screen's map
        row.findViewById(R.id.cl_order_container).performClick();
        TrackOrderStatusFragment status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "TrackOrderStatusFragment");
        assertEquals(orderId, status.getArguments().getString("orderId"));
        // the order's status steps: it is being prepared
        TestApp.idleUntil(() -> status.getOrderInfo() != null);
        assertEquals(activity.getString(R.string.being_prepared), status.tvOrderPreparationTitle.getText().toString());
    }

    @Test
    public void wrongOrderIdAndMobileNumberPairIsRefused() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        TrackOrderFragment track = openTrackOrder();

        track.etOrderId.setText(orderId);
        track.etMobileNumber.setText("1009999999");
        track.btnSubmit.performClick();
        TestApp.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No order matches this order ID and mobile number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderIdWithItsMobileNumberOpensItsStatus() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeDeliveryOrder(1001);
        TrackOrderFragment track = openTrackOrder();
        activity = (HomeActivity) track.requireActivity();
        assertEquals(OrderFixtures.CODE, track.etCountryCode.getText().toString());

        track.etOrderId.setText(orderId);
        track.etMobileNumber.setText(OrderFixtures.phone);
        MapStandIn.renderer(new MapStandIn()); // the device draws the status screen's map, then the order is fetched
        track.btnSubmit.performClick();
        TrackOrderStatusFragment status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "TrackOrderStatusFragment");
        TestApp.idleUntil(() -> status.getOrderInfo() != null);
        assertEquals(orderId, status.getOrderInfo().getOrderId());
        // the pending order's first step
        assertEquals(activity.getString(R.string.order_placed), status.tvOrderPlacedTitle.getText().toString());

        status.clStoreAddressContainer.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0223456701", dial.getDataString());
    }

    @Test
    public void submittingAgainAfterAMissingMobileNumberOpensTheStatusOnce() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        TrackOrderFragment track = openTrackOrder();
        activity = (HomeActivity) track.requireActivity();

        // submitted first without the mobile number: refused on the screen, then again with it
        track.etOrderId.setText(orderId);
        track.btnSubmit.performClick();
        TestApp.idleUntil(() -> track.tilMobileNum.getError() != null);
        track.etMobileNumber.setText(OrderFixtures.phone);
        MapStandIn.renderer(new MapStandIn());
        track.btnSubmit.performClick();
        TrackOrderStatusFragment status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "TrackOrderStatusFragment");
        TestApp.idleUntil(() -> status.getOrderInfo() != null);
        long opened = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TrackOrderStatusFragment).count();
        assertEquals(1, opened);
    }
}
