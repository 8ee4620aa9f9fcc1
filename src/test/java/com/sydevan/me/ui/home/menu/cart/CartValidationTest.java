package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.location.LocationTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart is validated against the store and its menu: a line the store can't serve is flagged for review and not billed. */
@RunWith(RobolectricTestRunner.class)
public class CartValidationTest extends CartScreen {
    @Test
    public void anItemSoldOutAtTheStoreIsFlaggedForReviewBeforeCheckout() throws Exception {
        add(1001, 1);
        add(1002, 1);
        // The customer now has the order delivered in Heliopolis, from store 1002, where the bucket is sold out.
        activity.getOnBackPressedDispatcher().onBackPressed();
        LocationTestSupport.addAddressAt(activity, 30.0911, 31.3222, "Baghdad St");
        CartFragment cart = openCart();
        TestApp.idleUntil(() -> cart.getLastValidation().getItems().size() == 2 && cart.pendingRequests.isEmpty());
        assertEquals(3, cart.getLastValidation().getItems().get(1).get("errCode").getAsInt());
        // only the meal is billed
        String bill = "{Subtotal=145.00 EGP, Delivery fee=20.00 EGP, VAT=20.30 EGP, Total=185.30 EGP}";
        assertEquals(bill, shows(bill, () -> bill(cart).toString()));

        cart.clViewCart.performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.review_cart_description), text(review.findViewById(android.R.id.content), R.id.tv_dialog_message));
        assertTrue(cart.showReviewPopup);
    }

    @Test
    public void aPickupAtAnotherStoreIsPricedAndFlaggedForThatStore() throws Exception {
        // The customer picks the order up instead, at the pickup map's Heliopolis store (1002), where the bucket is sold out.
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(activity, "STORE");
        LocationTestSupport.card(map, 1).findViewById(R.id.view_store_background).performClick();
        map.getBinding().proceed.performClick();
        TestApp.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
        add(1001, 1);
        add(1002, 1);

        CartFragment cart = openCart();
        TestApp.idleUntil(() -> cart.getLastValidation().getItems().size() == 2 && cart.pendingRequests.isEmpty());
        String bill = "{Subtotal=145.00 EGP, VAT=20.30 EGP, Total=165.30 EGP}";
        assertEquals(bill, shows(bill, () -> bill(cart).toString()));
        // the sold-out bucket's line shows its unavailable strip
        TestApp.idleUntil(() -> row(cart, "Family Bucket 9 pcs").findViewById(R.id.ll_item_remove).getVisibility() == View.VISIBLE);
        assertTrue(row(cart, "Family Bucket 9 pcs").findViewById(R.id.tv_explore).isShown());
        // an available line shows no strip, only its own Remove
        assertEquals(View.GONE, row(cart, "Chicken Meal 3 pcs").findViewById(R.id.ll_item_remove).getVisibility());
        assertFalse(row(cart, "Chicken Meal 3 pcs").findViewById(R.id.tv_remove_item).isShown());
        assertTrue(row(cart, "Chicken Meal 3 pcs").findViewById(R.id.btn_remove_item).isShown());
    }
}
