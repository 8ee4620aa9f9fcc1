package com.sydevan.me.ui.orderstatus;

import static com.sydevan.me.ui.home.profile.orders.OrderFixtures.CODE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.common.shared.support.util.RiderTrackingStatusFragment;
import app.core.common.shared.support.util.RiderTrackingWebViewFragment;
import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home widget's pickup order opens its status screen, whose "track order" opens the rider-tracking status steps; once a rider has the order, the web tracking page. */
@RunWith(RobolectricTestRunner.class)
public class RiderTrackingStatusTest {

    private HomeActivity activity;

    /** The user starts the app again and taps the order on the home widget, then "track order" on its status screen. */
    private RiderTrackingStatusFragment openTracking() throws Exception {
        activity = OrderFixtures.restart();
        OrderFixtures.tapOrderCard(activity);
        OrderStatusFragment status = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OrderStatusFragment");
        TestApp.idleUntil(() -> status.order != null);
        status.tvTrackOrder.performClick();
        return TestApp.awaitFragment(activity.getSupportFragmentManager(), "RiderTrackingStatusFragment");
    }

    private static String text(RiderTrackingStatusFragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void statusStepsFollowTheOrderOnRefresh() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        RiderTrackingStatusFragment tracking = openTracking();
        assertEquals(activity.getString(R.string.order_placed), text(tracking, R.id.tv_status_title));

        BackendServer.get().setOrderStatus(orderId, "PREPARING");
        tracking.requireView().findViewById(R.id.tv_refresh).performClick();
        TestApp.idleUntil(() -> text(tracking, R.id.tv_status_title).equals(activity.getString(R.string.order_confirmed)));
        assertEquals(activity.getString(R.string.being_prepared), text(tracking, R.id.tv_being_prepared));
        assertEquals(View.VISIBLE, tracking.requireView().findViewById(R.id.btn_done).getVisibility());
    }

    private RiderTrackingWebViewFragment openWebPage(String orderId) throws Exception {
        BackendServer.get().assignRider(orderId, "Sam", "0101234567");
        RiderTrackingStatusFragment tracking = openTracking();
        TestApp.idleUntil(() -> tracking.getViewModel().getRiderStatusLiveData().getValue() != null);
        tracking.requireView().findViewById(R.id.iv_call_drive).performClick();
        RiderTrackingWebViewFragment web = TestApp.awaitFragment(activity.getSupportFragmentManager(), "RiderTrackingWebViewFragment");
        TestApp.idleUntil(() -> web.getView() != null);
        return web;
    }

    @Test
    public void ridersOrderOpensTheWebTrackingPage() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        RiderTrackingWebViewFragment web = openWebPage(orderId);
        String trackId = BackendServer.get().orders().stream().filter(o -> o.get("orderId").getAsString().equals(orderId))
                .findFirst().get().get("trackId").getAsString();
        assertEquals("https://almp.rider-tracking.example/tr/" + trackId + "?ln=en",
                shadowOf((WebView) web.requireView().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** The page's link to call the rider ("tel:" and the number) opens the dialer with the rider's number. */
    @Test
    public void thePagesPhoneLinkDialsTheRider() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        RiderTrackingWebViewFragment web = openWebPage(orderId);
        WebView page = web.requireView().findViewById(R.id.webView);
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:0101234567");
        assertEquals("tel:0101234567", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The page says its link EXPIRED: a new session is taken and the page reloads with it; ONHOLD: back to the status steps, which keep pinging the order. */
    @Test
    public void expiredPageRenewsItsSessionAndOnHoldReturnsToTheSteps() throws Exception {
        OrderFixtures.loggedInFromLauncher();
        String orderId = OrderFixtures.placeOrder(1001);
        RiderTrackingWebViewFragment web = openWebPage(orderId);
        WebView page = web.requireView().findViewById(R.id.webView);
        TestApp.idleUntil(() -> web.getAuthHeader() != null);
        String oldHeader = web.getAuthHeader();

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "EXPIRED");
        TestApp.idleUntil(() -> !oldHeader.equals(web.getAuthHeader()));
        assertEquals("rider-tracking:" + CODE + OrderFixtures.phone, BackendServer.get().sessionOf(web.getAuthHeader().substring("Bearer ".length())));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ONHOLD");
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingWebViewFragment") == null);
        RiderTrackingStatusFragment steps = (RiderTrackingStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("RiderTrackingStatusFragment");
        assertEquals("ONHOLD", steps.getWebViewStatus());
    }
}
