package com.sydevan.me.ui.orderstatus;

import static com.sydevan.me.ui.home.profile.orders.OrderFixtures.idle;
import static org.junit.Assert.assertEquals;

import backend.BackendServer;

import com.app.ridertrackinglibrary.entity.RedirectionScreenType;
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home widget's order opens its status screen, which follows the order's steps on refresh. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    @Test
    public void statusScreenFollowsTheOrdersSteps() throws Exception {
        OrderFixtures.loggedInAtStore();
        String orderId = OrderFixtures.placeOrder(1001);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TrackingObserver.INSTANCE.notifyListener(orderId, RedirectionScreenType.ORDER_STATUS_FRAGMENT, null);
        idle(() -> activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment") != null);
        OrderStatusFragment status = (OrderStatusFragment) activity.getSupportFragmentManager().findFragmentByTag("OrderStatusFragment");
        idle(() -> status.order != null);
        assertEquals("PENDING", status.tvStatus.getText().toString());

        BackendServer.get().setOrderStatus(orderId, "PREPARING");
        status.ivRefresh.performClick();
        idle(() -> "PREPARING".equals(status.tvStatus.getText().toString()));
        assertEquals("PREPARING", status.tvStatus.getText().toString());
    }
}
