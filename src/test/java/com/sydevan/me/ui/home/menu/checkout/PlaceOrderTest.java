package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.SavedAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The customer picks cash on the payment sheet and places the order; the backend holds it with the cart's items and total. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNamedFirebaseApp.class, instrumentedPackages = "com.google.firebase")
public class PlaceOrderTest {

    @Test
    public void orderPaidInCashHoldsTheCartsItemsAndTotal() throws Exception {
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(CheckoutSteps.logIn().registerStore(1001, "PICKUP").execute().body.getData());
        CheckOutFragment checkout = CheckoutSteps.checkOut(address, 1001, 145f, 2);
        CheckoutSteps.idle(() -> checkout.getPaymentMethods() != null);

        checkout.tvMakePayment.performClick();
        RecyclerView methods = checkout.bottomSheet.findViewById(R.id.rv_payments);
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 2000);
        methods.getChildAt(0).performClick();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        CheckoutSteps.idle(() -> checkout.getSelectedMethod() != null);
        checkout.clMakePaymentFast.performClick();
        CheckoutSteps.idle(() -> !BackendServer.get().orders().isEmpty());

        JsonObject order = BackendServer.get().orders().get(0);
        assertEquals("CASH", order.get("paymentMethod").getAsString());
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1001, item.get("productId").getAsInt());
        assertEquals(2, item.get("qty").getAsInt());
        float total = 0;
        for (Amount amount : checkout.getCartValidation().getAmounts()) if (amount.getType().equals("TOTAL")) total = amount.getAmount();
        assertEquals(total, order.get("total").getAsFloat(), 0.01f);
    }
}
