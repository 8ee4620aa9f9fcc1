package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;

import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Checkout for the store's own services: pickup, drive-thru, carhop and dine-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNamedFirebaseApp.class, instrumentedPackages = "com.google.firebase")
public class CheckoutModesTest {

    @Test
    public void pickupCheckoutShowsTheStoreAndItsPrepTime() throws Exception {
        Store store = CheckoutSteps.logIn().registerStore(1001, "PICKUP").execute().body.getData();
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(store);
        CheckOutFragment checkout = CheckoutSteps.checkOut(address, 1001, 145f, 2);
        assertEquals("Downtown", checkout.tvStoreName.getText().toString());
        assertEquals("Store address", checkout.tvAddressLabel.getText().toString());
        CheckoutSteps.idle(() -> checkout.getOrderPrepTime() != null);
        assertEquals("Ready in 15 min", checkout.getOrderPrepTime().getMessage());
    }
}
