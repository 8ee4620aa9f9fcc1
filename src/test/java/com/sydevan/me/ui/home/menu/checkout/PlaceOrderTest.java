package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.google.gson.JsonObject;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.menu.cart.CartTasksTest;
import com.torlevex.api.model.Amount;
import com.torlevex.api.model.SavedAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The customer picks a payment method on the payment sheet and places the order. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    private static CheckOutFragment pickupCheckout() throws Exception {
        SavedAddress address = new SavedAddress();
        address.setDeliveryType(1);
        address.setStore(CheckoutSteps.logIn().registerStore(1001, "PICKUP").execute().body.getData());
        return CheckoutSteps.checkOut(address, 1001, 145f, 2);
    }

    private static JsonObject lastOrder() {
        return BackendServer.get().orders().get(BackendServer.get().orders().size() - 1);
    }

    @Test
    public void orderPaidInCashHoldsTheCartsItemsAndTotal() throws Exception {
        CheckOutFragment checkout = pickupCheckout();
        CheckoutSteps.placeOrder(checkout, 0);
        // the placed cart is emptied
        TestApp.idleUntil(() -> CartTasksTest.carts().isEmpty());
        assertTrue(CartTasksTest.carts().isEmpty());

        JsonObject order = lastOrder();
        assertEquals("CASH", order.get("paymentMethod").getAsString());
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(1001, item.get("productId").getAsInt());
        assertEquals(2, item.get("qty").getAsInt());
        float total = 0;
        for (Amount amount : checkout.getCartValidation().getAmounts()) if (amount.getType().equals("TOTAL")) total = amount.getAmount();
        assertEquals(total, order.get("total").getAsFloat(), 0.01f);
    }

    @Test
    public void aGuestIsNotOfferedToSaveThePaymentMethod() throws Exception {
        CheckOutFragment checkout = pickupCheckout();
        com.torlevex.api.model.onboarding.UserModel guest = com.sydevan.me.data.preference.PrefManager.getInstance().getUserModel();
        guest.setIsGuest(1);
        com.sydevan.me.data.preference.PrefManager.getInstance().saveUser(guest);
        CheckoutSteps.openPaymentSheet(checkout);
        assertEquals(android.view.View.GONE, checkout.bottomSheet.findViewById(com.kfc.egypt.R.id.cb_save_payment).getVisibility());
    }

    /** A card order opens the payment page; the page's answer goes back to the checkout. */
    private static CheckOutFragment payByCardOnThePage(String answerUrl) throws Exception {
        CheckOutFragment checkout = pickupCheckout();
        CheckoutSteps.placeOrder(checkout, 1);
        android.content.Intent page = CheckoutSteps.answerPaymentPage(checkout, answerUrl);
        String orderId = lastOrder().get("orderId").getAsString();
        assertEquals("CARD", lastOrder().get("paymentMethod").getAsString());
        assertEquals("https://pay.foodapp.example/pay?order=" + orderId, page.getStringExtra("noonpayUrl"));
        return checkout;
    }

    @Test
    public void cardPaidOnThePaymentPageOpensTheOrder() throws Exception {
        CheckOutFragment checkout = payByCardOnThePage("https://pay.foodapp.example/success");
        android.content.Intent next = shadowOf(checkout.requireActivity()).getNextStartedActivity();
        assertEquals(RiderSDKMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(lastOrder().get("id").getAsString(), next.getStringExtra("order_id"));
    }

    @Test
    public void failedPaymentStaysOnCheckoutWithItsMessage() throws Exception {
        CheckOutFragment checkout = payByCardOnThePage("https://pay.foodapp.example/failure?errorMessage=Card%20declined");
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());
        assertEquals(checkout, checkout.requireActivity().getSupportFragmentManager().findFragmentByTag("CheckOutFragment"));
    }
}
