package com.sydevan.me.ui.home.menu.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.location.LocationTestSupport;
import com.sydevan.me.ui.home.location.MapStandIn;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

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
        LocationTestSupport.home(activity).tvAdress.performClick();
        SavedAddressFragment addresses = TestApp.awaitFragment(activity.getSupportFragmentManager(), "SavedAddressFragment");
        addresses.requireView().findViewById(R.id.tv_add_address_label).performClick();
        LocationFragment location = TestApp.awaitFragment(activity.getSupportFragmentManager(), "LocationFragment");
        MapStandIn map = new MapStandIn();
        location.onMapReady(map.map());
        LocationTestSupport.panTo(location, map, 30.0911, 31.3222);
        LocationTestSupport.saveAddress(activity, location, "Baghdad St");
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
