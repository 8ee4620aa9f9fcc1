package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.SideMenuTest;
import com.sydevan.me.ui.home.menu.menu.MenuBrowseTest;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Under its lines the cart offers upsell items, progressive coupon levels, go-green options and coupons: a deal applied from the deals, one picked on the offers screen and a level picked in the cart discount the bill, and a coupon is removed. */
@RunWith(RobolectricTestRunner.class)
public class CartExtrasTest extends CartScreen {
    static List<Integer> rows(CartFragment cart) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < cart.cartAdapter.getItemCount(); i++) out.add(cart.cartAdapter.getItemViewType(i));
        return out;
    }

    /** The cart's row of this view type. */
    public static View row(CartFragment cart, int type) {
        for (int i = 0; i < cart.rvCart.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = cart.rvCart.getChildViewHolder(cart.rvCart.getChildAt(i));
            if (holder.getItemViewType() == type && holder.getAdapterPosition() != -1) return holder.itemView;
        }
        throw new AssertionError(type);
    }

    /** Taps the apply button of the listed deal with this code. */
    static void apply(DealsAndOffersFragment deals, String code) {
        deals.rvDeals.measure(0, 0);
        deals.rvDeals.layout(0, 0, 1000, 2000);
        for (int i = 0; i < deals.dealsAdapter.getItemCount(); i++) {
            if (code.equals(deals.dealsAdapter.items.get(i).getCouponCode())) {
                deals.rvDeals.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_offer_apply).performClick();
                return;
            }
        }
        throw new AssertionError(code);
    }

    @Test
    public void aDealPickedOnTheOffersScreenIsBilledWithTheCart() throws Exception {
        SideMenuTest.row(activity, R.string.deals_and_offers).performClick();
        DealsAndOffersFragment offers = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DealsAndOffersFragment");
        TestApp.idleUntil(() -> offers.dealsAdapter.getItemCount() > 0);
        apply(offers, "FLAT30");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();

        // The menu opens; the meal goes into the cart with its "+" and the cart is billed with the deal.
        TestApp.idleUntil(() -> MenuBrowseTest.page(activity, 1) != null && MenuBrowseTest.page(activity, 1).adapter.getItemCount() > 0);
        MenuBrowseTest.add(MenuBrowseTest.page(activity, 1), 1001, 2);
        CartFragment cart = MenuBrowseTest.openCart(activity);
        String bill = "{Subtotal=290.00 EGP, Discount=-30.00 EGP, Delivery fee=15.00 EGP, VAT=36.40 EGP, Total=311.40 EGP}";
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(cart).toString()));

        // The coupon row's delete drops the deal for good: the cart opened again is billed without it.
        row(cart, 3).findViewById(R.id.tv_delete_coupon).performClick();
        String full = "{Subtotal=290.00 EGP, Delivery fee=15.00 EGP, VAT=40.60 EGP, Total=345.60 EGP}";
        assertEquals(full, CartScreen.shows(full, () -> CartScreen.bill(cart).toString()));
        CartFragment again = reopen(cart);
        assertEquals(full, CartScreen.shows(full, () -> CartScreen.bill(again).toString()));
        String none = activity.getString(R.string.apply_coupon);
        assertEquals(none, CartScreen.shows(none, () -> CartScreen.text(row(again, 3), R.id.tv_apply)));
    }

    /** The cart is closed and opened again from the menu's cart bar. */
    CartFragment reopen(CartFragment cart) throws Exception {
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestApp.idleUntil(() -> cart.getView() == null);
        return MenuBrowseTest.openCart(activity);
    }

    @Test
    public void couponsProgressiveLevelsGoGreenAndUpsellItems() throws Exception {
        MenuBrowseTest.add(MenuBrowseTest.openCategory(activity, 1), 1001, 2);
        CartFragment cart = MenuBrowseTest.openCart(activity);
        // lines, progressive levels, explore, apply coupon, upsell items, optional go-green (the go-green options once), bill
        assertEquals("[0, 12, 1, 3, 4, 10, 5]", CartScreen.shows("[0, 12, 1, 3, 4, 10, 5]", () -> rows(cart).toString()));
        assertEquals("No cutlery", CartScreen.text(row(cart, 10), R.id.tv_go_green));

        // The coupon row opens the deals, where a listed deal is applied to the cart.
        row(cart, 3).performClick();
        DealsAndOffersFragment deals = TestApp.awaitFragment(activity.getSupportFragmentManager(), "DealsAndOffersFragment");
        TestApp.idleUntil(() -> deals.dealsAdapter.getItemCount() > 0 && deals.getCartItems() != null && !deals.couponApplying);
        apply(deals, "FLAT30");
        String bill = "{Subtotal=290.00 EGP, Discount=-30.00 EGP, Delivery fee=15.00 EGP, VAT=36.40 EGP, Total=311.40 EGP}";
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(cart).toString()));
        // the coupon row shows the applied coupon with its delete control, also in the cart opened again
        CartFragment again = reopen(cart);
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(again).toString()));
        String applied = activity.getString(R.string.offer_applied);
        assertEquals(applied, CartScreen.shows(applied, () -> CartScreen.text(row(again, 3), R.id.tv_apply)));
        assertEquals(View.VISIBLE, row(again, 3).findViewById(R.id.tv_delete_coupon).getVisibility());

        row(again, 3).findViewById(R.id.tv_delete_coupon).performClick();
        bill = "{Subtotal=290.00 EGP, Delivery fee=15.00 EGP, VAT=40.60 EGP, Total=345.60 EGP}";
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(again).toString()));
        String none = activity.getString(R.string.apply_coupon);
        assertEquals(none, CartScreen.shows(none, () -> CartScreen.text(row(again, 3), R.id.tv_apply)));
        assertEquals(View.GONE, row(again, 3).findViewById(R.id.tv_delete_coupon).getVisibility());

        // The first progressive level (10% from 100) is picked in the cart.
        RecyclerView levels = row(again, 12).findViewById(R.id.rv_progressive_coupon);
        assertEquals("10% off your order", CartScreen.text(levels.getChildAt(0), R.id.tv_coupon_name));
        levels.getChildAt(0).findViewById(R.id.tv_apply_btn).performClick();
        bill = "{Subtotal=290.00 EGP, Discount=-29.00 EGP, Delivery fee=15.00 EGP, VAT=36.54 EGP, Total=312.54 EGP}";
        assertEquals(bill, CartScreen.shows(bill, () -> CartScreen.bill(again).toString()));
    }
}
