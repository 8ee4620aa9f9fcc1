package com.sydevan.me.ui.home.menu.deals_offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartExtrasTest;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.torlevex.api.model.cartModel.CartValidationResModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** With a bucket in the cart, the user opens the coupons, sees the deals and applies codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class DealsCouponTest {

    /** The cart bar opens the cart, whose coupon row opens the deals. */
    static DealsAndOffersFragment openDeals(HomeActivity activity) throws Exception {
        CartExtrasTest.row(MenuBrowseTest.openCart(activity), 3).performClick();
        DealsAndOffersFragment deals = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DealsAndOffersFragment");
        TestApp.idleUntil(() -> deals.dealsAdapter.getItemCount() > 0 && deals.getCartItems() != null && !deals.couponApplying);
        return deals;
    }

    static void apply(DealsAndOffersFragment deals, String code) throws Exception {
        // the apply button's debouncing drops a click until the next frame
        shadowOf(Looper.getMainLooper()).idle();
        deals.etCouponCode.setText(code);
        deals.tvApply.performClick();
        TestApp.idleUntil(() -> !deals.couponApplying);
    }

    @Test
    public void theDealsListTheMenusCouponsAndAValidCodeReachesTheCart() throws Exception {
        HomeActivity activity = MenuBrowseTest.startHome();
        MenuBrowseTest.add(MenuBrowseTest.openCategory(activity, 1), 1002, 1);
        DealsAndOffersFragment deals = openDeals(activity);
        assertEquals(2, deals.dealsAdapter.getItemCount());
        assertEquals(View.GONE, deals.clErrorContainer.getVisibility());

        apply(deals, "NOPE");
        assertEquals(View.VISIBLE, deals.tvCouponInvalid.getVisibility());
        assertEquals(deals.getString(com.kfc.egypt.R.string.coupon_not_valid), deals.tvCouponInvalid.getText().toString());

        deals.tvApply.performClick();
        apply(deals, "welcome10");
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DealsAndOffersFragment"));
        CartValidationResModel validated = deals.cartViewModel.getValidationEvents().getValue().getData();
        assertEquals(1, validated.getCouponApplied());
        assertEquals("welcome10", validated.getUsedCouponCode());
    }
}
