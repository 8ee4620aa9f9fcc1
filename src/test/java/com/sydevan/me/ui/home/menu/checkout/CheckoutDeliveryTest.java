package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;

import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.listener.ApiClient;
import com.torlevex.api.model.SavedAddress;
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Checkout of a delivery to the customer's saved address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNamedFirebaseApp.class, instrumentedPackages = "com.google.firebase")
public class CheckoutDeliveryTest {

    @Test
    public void deliveryNowShowsTheAddressTimeAndItems() throws Exception {
        ApiClient api = CheckoutSteps.logIn();
        Address saved = api.registerAddress(new RegisterAddressRequest(30.045, 31.236, "Home", "12", "3", "Tahrir St", "HOME", null, "Home", null, null, null))
                .execute().body.getData();
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(2);
        address.setAddress(saved);
        address.setAddressId(saved.getId());
        address.setStore(api.registerStore(1001, "DELIVERY").execute().body.getData());
        CheckOutFragment checkout = CheckoutSteps.checkOut(address, 1001, 145f, 1);
        assertEquals("Home", checkout.tvAddress.getText().toString());
        assertEquals("Deliver now", checkout.tvNow.getText().toString());
        assertEquals("1 item", checkout.tvTotalItems.getText().toString());
    }
}
