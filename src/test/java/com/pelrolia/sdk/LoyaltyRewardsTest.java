package com.pelrolia.sdk;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.home.profile.orders.OrderFixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A member's loyalty session and the points a cart earns, against the backend replacement, for a customer logged in through the screens. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyRewardsTest {

    @Test
    public void expiredSessionIsRefreshedOnA401AndTheBalanceIsShown() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithOrders(0);
        String expired = LoyaltySteps.loyaltyToken();
        BackendServer.get().expire(expired);
        // a pickup delivered since: points the app has not seen
        BackendServer.get().setOrderStatus(OrderFixtures.placeOrder(2003), "DELIVERED");
        int balance = LoyaltySteps.balance();
        assertTrue(balance > 50);
        HomeLoyaltyFragment home = LoyaltySteps.openLoyaltyHome(activity);
        TestApp.idleUntil(() -> home.mBinding.tvTbPoints.getText().toString().startsWith(balance + " "));
        assertEquals(balance + " points", home.mBinding.tvTbPoints.getText().toString());
        assertNotEquals(expired, LoyaltySteps.loyaltyToken());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void aMembersCartShowsThePointsItEarnsAtTheProgrammesStoresOnly() throws Exception {
        HomeActivity activity = LoyaltySteps.memberWithOrders(0);
        // a chicken meal delivered from the Downtown store, which takes part in the programme
        LocationTestSupport.saveAddressAt(activity, 30.045, 31.236, "Tahrir St");
        CheckoutSteps.addToCart(activity, 1001, 1);
        CartFragment cart = MenuBrowseTest.openCart(activity);
        TestApp.idleUntil(() -> points(cart) != null);
        assertEquals(activity.getString(R.string.loyalty_points_to_earn, 19), points(cart));

        // the same cart delivered to Heliopolis, from store 1002, which is outside the programme
        activity.getOnBackPressedDispatcher().onBackPressed();
        LocationTestSupport.addAddressAt(activity, 30.0911, 31.3222, "Baghdad St");
        CartFragment again = MenuBrowseTest.openCart(activity);
        TestApp.idleUntil(() -> again.potentialEarningResponse != null);
        assertNull(points(again));
    }

    /** The cart's earn-points row, where the list shows it. */
    private static String points(CartFragment cart) {
        for (int i = 0; i < cart.rvCart.getChildCount(); i++) {
            TextView points = cart.rvCart.getChildAt(i).findViewById(R.id.tv_points);
            if (points != null && cart.rvCart.getChildAt(i).getVisibility() == View.VISIBLE) return points.getText().toString();
        }
        return null;
    }
}
