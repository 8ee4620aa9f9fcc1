package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout of a delivery, now, to the address the customer saved on the home header's address map. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutDeliveryTest {

    @Test
    public void deliveryNowShowsTheAddressTimeItemsAndBillAndIsPlaced() throws Exception {
        CheckOutFragment checkout = CheckoutSteps.checkOut(CheckoutSteps.deliveringHome());
        assertEquals("Downtown", checkout.tvAddress.getText().toString());
        assertEquals("Deliver now", checkout.tvNow.getText().toString());
        TestApp.idleUntil(() -> true);
        assertTrue(checkout.rbNow.isEnabled() && checkout.rbNow.isChecked());
        assertEquals("1 item", checkout.tvTotalItems.getText().toString());
        TestApp.idleUntil(() -> checkout.llAmountDetailItems.getChildCount() > 0);
        List<String> bill = new ArrayList<>();
        for (int i = 0; i < checkout.llAmountDetailItems.getChildCount(); i++) {
            View row = checkout.llAmountDetailItems.getChildAt(i);
            bill.add(((TextView) row.findViewById(R.id.tv_item_info)).getText() + " " + ((TextView) row.findViewById(R.id.tv_item_amount)).getText());
        }
        // below the store's small-order limit (200) the small-order fee is added
        assertEquals(Arrays.asList("Subtotal 145.00 EGP", "Delivery fee 15.00 EGP", "Small order fee 10.00 EGP", "VAT 20.30 EGP", "Total 190.30 EGP"), bill);

        CheckoutSteps.placeOrder(checkout, 0);
        JsonObject order = BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
        assertEquals("DELIVERY", order.get("orderType").getAsString());
        assertEquals("Tahrir St", order.getAsJsonObject("address").get("street").getAsString());
        assertTrue(order.get("advanceTime").isJsonNull());
        assertEquals(190.3f, order.get("total").getAsFloat(), 0.01f);
    }
}
