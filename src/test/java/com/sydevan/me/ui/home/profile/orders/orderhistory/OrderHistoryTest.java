package com.sydevan.me.ui.home.profile.orders.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen's reorder opens the user's orders, ten a page; scrolling loads the next page, and an order's reorder fills the cart, which offers the delivery instructions. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    @Test
    public void historyPagesThroughAndReorders() throws Exception {
        // a customer logged in from the launcher (the country's config, as the app saves it, allows reorder and shows the delivery instructions), at a pickup store
        HomeActivity activity = CheckoutSteps.logIn();
        LocationTestSupport.chooseStore(activity, "STORE");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // the customer's eleven orders, the last one delivered
        OrderFixtures.signIn(CheckoutSteps.phone);
        String latest = null;
        for (int i = 0; i < 11; i++) latest = OrderFixtures.placeOrder(i == 10 ? 1002 : 1001);
        backend.BackendServer.get().setOrderStatus(latest, "DELIVERED");
        // the home screen's bottom-bar reorder
        HomeFragment home = LocationTestSupport.home(activity);
        TestApp.idleUntil(() -> home.llBottomBar.findViewWithTag("reorder") != null);
        home.llBottomBar.findViewWithTag("reorder").performClick();
        OrderHistoryFragment history = TestApp.awaitFragment(activity.getSupportFragmentManager(), "OrderHistoryFragment");
        TestApp.idleUntil(() -> history.orderAdapter != null && history.orderAdapter.orders.size() == 10);
        assertEquals(10, history.orderAdapter.orders.size());

        history.rvOrderList.scrollBy(0, 100000);
        TestApp.idleUntil(() -> history.orderAdapter.orders.size() == 11);
        assertEquals(11, history.orderAdapter.orders.size());

        history.rvOrderList.scrollToPosition(0);
        TestApp.idleUntil(() -> history.rvOrderList.findViewHolderForAdapterPosition(0) != null);
        View reorder = history.rvOrderList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reorder);
        assertEquals(View.VISIBLE, reorder.getVisibility());
        reorder.performClick();
        CartFragment cart = TestApp.awaitFragment(activity.getSupportFragmentManager(), "CartFragment");
        // a reorder's cart offers the delivery instructions (where the country shows them)
        TestApp.idleUntil(() -> cart.cartAdapter != null && cart.cartAdapter.getCurrentList().stream().anyMatch(row -> row.getItemViewType() == 7));
        assertTrue(cart.cartAdapter.getCurrentList().stream().anyMatch(row -> row.getItemViewType() == 7));
    }
}
