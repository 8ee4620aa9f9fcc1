package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import app.core.common.shared.support.util.MapStoreSelectionFragment;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.LocationTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout for the store's own services, each store chosen on its home tab's store map (in the launcher's Arabic): pickup, drive-thru, carhop and dine-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutModesTest {

    private static JsonObject placedOrder(CheckOutFragment checkout) throws Exception {
        CheckoutSteps.placeOrder(checkout, 0);
        return BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
    }

    /** The store of the mode's first card, chosen on the logged-in home; the checkout of a menu line there. */
    private static CheckOutFragment checkOutAt(String mode) throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        LocationTestSupport.chooseStore(home, mode);
        return CheckoutSteps.checkOut(home);
    }

    @Test
    public void pickupCheckoutShowsTheStoreAndItsPrepTime() throws Exception {
        CheckOutFragment checkout = checkOutAt("STORE");
        assertEquals("وسط البلد", checkout.tvStoreName.getText().toString());
        TestApp.idleUntil(() -> checkout.getOrderPrepTime() != null);
        assertEquals("15 دقيقة", checkout.getOrderPrepTime().getMessage());
        JsonObject order = placedOrder(checkout);
        assertEquals("PICKUP", order.get("orderType").getAsString());
        assertEquals(1001, order.get("storeId").getAsInt());
    }

    @Test
    public void driveThruOrderIsPlacedAtItsStore() throws Exception {
        CheckOutFragment checkout = checkOutAt("DRIVETHRU");
        assertEquals("Your drive-thru store", checkout.tvAddressLabel.getText().toString());
        assertEquals("وسط البلد", checkout.tvStoreName.getText().toString());
        assertEquals("DRIVETHRU", placedOrder(checkout).get("orderType").getAsString());
    }

    @Test
    public void carhopOrderCarriesTheCarDetails() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        CheckoutSteps.carhopAtFirstStore(home);
        CheckOutFragment checkout = CheckoutSteps.checkOut(home);

        assertEquals("Carhop details", checkout.tvAddressTag.getText().toString());
        assertEquals("White sedan 4321", checkout.tvDeliveryInstruction.getText().toString());
        JsonObject order = placedOrder(checkout);
        assertEquals("CARHOP", order.get("orderType").getAsString());
        // the go-green option the country's config enables (no cutlery, in Arabic) goes with the instructions
        assertEquals("White sedan 4321, بدون أدوات مائدة", order.get("instructions").getAsString());
    }

    /** El Arish (1003) asks for the table at checkout, and its number is mandatory. */
    @Test
    public void dineInOrderCarriesTheTableNumberAskedAtCheckout() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        MapStoreSelectionFragment map = LocationTestSupport.storeMap(home, "DINEIN");
        int card = 0;
        while (map.getStoreAdapter().getStores().get(card).getStoreId() != 1003) card++;
        LocationTestSupport.card(map, card).findViewById(R.id.view_store_background).performClick();
        map.getBinding().proceed.performClick();
        TestApp.idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MapStoreSelectionFragment") == null);
        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        TestApp.idleUntil(() -> checkout.getPaymentBottomSheet() != null);
        View orderNow = checkout.getPaymentBottomSheet().findViewById(R.id.btn_order_now);
        assertFalse(orderNow.isEnabled());
        ((EditText) checkout.getPaymentBottomSheet().findViewById(R.id.et_table_no)).setText("7");
        orderNow.performClick();

        assertEquals("7", checkout.tvDeliveryInstruction.getText().toString());
        JsonObject order = placedOrder(checkout);
        assertEquals("DINEIN", order.get("orderType").getAsString());
        assertEquals(1003, order.get("storeId").getAsInt());
        assertEquals(7, order.get("tableNumber").getAsInt());
    }
}
