package com.sydevan.me.ui.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
