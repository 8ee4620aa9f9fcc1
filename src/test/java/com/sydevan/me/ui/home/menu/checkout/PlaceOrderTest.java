package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartTasksTest;
import com.torlevex.api.model.Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customer picks a payment method on the payment sheet and places the order. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    private static JsonObject lastOrder() {
        return BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
    }

    private static float cartTotal(CheckOutFragment checkout) {
        float total = 0;
        for (Amount amount : checkout.getCartValidation().getAmounts()) if (amount.getType().equals("TOTAL")) total = amount.getAmount();
        return total;
    }

    @Test
    public void orderPaidInCashHoldsTheCartsItemsAndTotal() throws Exception {
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        CheckoutSteps.placeOrder(checkout, 0);
        // the placed cart is emptied
        TestApp.idleUntil(() -> CartTasksTest.carts().isEmpty());
        assertTrue(CartTasksTest.carts().isEmpty());

        JsonObject order = lastOrder();
        assertEquals("CASH", order.get("paymentMethod").getAsString());
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1001, item.get("productId").getAsInt());
        assertEquals(1, item.get("qty").getAsInt());
        assertEquals(cartTotal(checkout), order.get("total").getAsFloat(), 0.01f);
    }

    /** The checkout's pay button opens the payment sheet, the card method is picked and paid: the card page opens. */
    private static void payByCard(CheckOutFragment checkout, View payButton) throws InterruptedException {
        payButton.performClick();
        TestApp.idleUntil(() -> checkout.bottomSheet != null && checkout.bottomSheet.isShowing());
        RecyclerView methods = checkout.bottomSheet.findViewById(R.id.rv_payments);
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 2000);
        methods.getChildAt(1).performClick();
        TestApp.idleUntil(() -> true);
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
    }

    private static void assertOrderOpens(HomeActivity home, JsonObject order) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RiderSDKMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), next.getStringExtra("order_id"));
    }

    @Test
    public void cardPaidOnThePaymentPageOpensTheOrder() throws Exception {
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        HomeActivity home = (HomeActivity) checkout.requireActivity();
        payByCard(checkout, checkout.tvMakePayment);
        Intent page = CheckoutSteps.payOnPage(checkout, "4111111111111111", false);
        JsonObject order = lastOrder();
        assertEquals(BackendServer.get().baseUrl() + "pay?order=" + order.get("orderId").getAsString(), page.getStringExtra("noonpayUrl"));
        assertEquals("CARD", order.get("paymentMethod").getAsString());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertEquals(cartTotal(checkout), order.get("total").getAsFloat(), 0.01f);
        assertOrderOpens(home, order);
    }

    /** The card typed into the page is refused: checkout stays with the bank's reason, and paying again pays the same order on the page. */
    @Test
    public void refusedCardIsPaidOnRetry() throws Exception {
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        HomeActivity home = (HomeActivity) checkout.requireActivity();
        int placed = BackendServer.get().orders().size();
        payByCard(checkout, checkout.tvMakePayment);
        CheckoutSteps.payOnPage(checkout, "4000000000009995", false);
        assertEquals("Insufficient funds", ShadowToast.getTextOfLatestToast());
        assertEquals(checkout, checkout.requireActivity().getSupportFragmentManager().findFragmentByTag("CheckOutFragment"));
        assertEquals("FAILED", lastOrder().get("paymentStatus").getAsString());
        // the unpaid order's cart is kept for the payment's retry
        String cartId = lastOrder().get("cartId").getAsString();
        assertNotNull(BackendServer.get().cart(cartId));

        // the chosen method's row, which opens the payment sheet again
        View method = checkout.requireView().findViewById(R.id.tv_cl_selected_payment_option);
        assertTrue(method.isShown());
        payByCard(checkout, method);
        // the retry puts the order back to pending payment
        TestApp.idleUntil(() -> lastOrder().has("paymentRetries"));
        assertEquals("PENDING", lastOrder().get("paymentStatus").getAsString());
        Intent page = CheckoutSteps.payOnPage(checkout, "4111111111111111", false);
        JsonObject order = lastOrder();
        assertEquals(placed + 1, BackendServer.get().orders().size());
        assertEquals(BackendServer.get().baseUrl() + "pay?order=" + order.get("orderId").getAsString(), page.getStringExtra("noonpayUrl"));
        assertEquals(1, order.get("paymentRetries").getAsInt());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertNull(BackendServer.get().cart(cartId));
        assertOrderOpens(home, order);
    }
}
