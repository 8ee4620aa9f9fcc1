package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.data.preference.PrefManager;
import com.torlevex.api.model.SavedAddress;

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
        // The customer now orders from store 1002, where the bucket is sold out.
        SavedAddress saved = PrefManager.getInstance().getSavedAddress();
        saved.getAddress().setStoreId(1002);
        PrefManager.getInstance().saveAddress(saved);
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
}
