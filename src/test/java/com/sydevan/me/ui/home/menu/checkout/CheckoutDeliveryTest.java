package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.torlevex.api.listener.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout of a delivery to the customer's saved address. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutDeliveryTest {

    @Test
    public void deliveryNowShowsTheAddressTimeItemsAndBill() throws Exception {
        ApiClient api = CheckoutSteps.logIn();
        CheckOutFragment checkout = CheckoutSteps.checkOut(CheckoutSteps.homeDelivery(api), 1001, 145f, 2, "FLAT30");
        assertEquals("Home", checkout.tvAddress.getText().toString());
        assertEquals("Deliver now", checkout.tvNow.getText().toString());
        assertEquals("2 items", checkout.tvTotalItems.getText().toString());
        TestApp.idleUntil(() -> checkout.llAmountDetailItems.getChildCount() > 0);
        List<String> bill = new ArrayList<>();
        for (int i = 0; i < checkout.llAmountDetailItems.getChildCount(); i++) {
            View row = checkout.llAmountDetailItems.getChildAt(i);
            bill.add(((TextView) row.findViewById(R.id.tv_item_info)).getText() + " " + ((TextView) row.findViewById(R.id.tv_item_amount)).getText());
        }
        assertEquals(Arrays.asList("Subtotal 290.00 EGP", "Discount 30.00 EGP", "Delivery fee 15.00 EGP", "VAT 36.40 EGP", "Total 311.40 EGP"), bill);
    }
}
