package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.savedcards.LightningPayCardStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.common.shared.support.util.AppComponent;

/** The customer pays with a card saved before: picked on the payment sheet, or at once with one-click pay on. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardPaymentTest {

    /** The payment sheet opens and its first saved card is picked. */
    private static void pickSavedCard(CheckOutFragment checkout) throws InterruptedException {
        CheckoutSteps.openPaymentSheet(checkout);
        RecyclerView cards = checkout.bottomSheet.findViewById(R.id.rv_save_cards);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 400);
        cards.getChildAt(0).performClick();
    }

    /** The saved card is picked on the payment sheet and its pay button places the order; the order's page opens. */
    private static JsonObject payWithSavedCard(CheckOutFragment checkout) throws InterruptedException {
        pickSavedCard(checkout);
        int placed = BackendServer.get().orders().size();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> BackendServer.get().orders().size() > placed);
        JsonObject order = BackendServer.get().orders().get(placed);
        Intent[] next = new Intent[1];
        TestApp.idleUntil(() -> (next[0] = shadowOf(checkout.requireActivity()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(RiderSDKMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), next[0].getStringExtra("order_id"));
        return order;
    }

    @Test
    public void savedCardPaysTheOrder() throws Exception {
        CheckoutSteps.logIn();
        String token = CheckoutSteps.saveCard("4111111111111111");
        AppComponent.getInstance().getApiClient().changeLightningPayStatus(new LightningPayCardStatus(0, "1111")).execute();
        JsonObject order = payWithSavedCard(CheckoutSteps.pickupCheckout());
        assertEquals("CARD", order.get("paymentMethod").getAsString());
        assertEquals(token, order.getAsJsonObject("card").get("token").getAsString());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertFalse(order.get("oneClick").getAsBoolean());
    }

    /** With one-click pay on, the order's outcome comes from its Firestore document and the order opens without a payment page. */
    @Test
    public void oneClickPayCompletesTheOrderFromItsDocument() throws Exception {
        CheckoutSteps.logIn();
        CheckoutSteps.saveCard("5105105105105100");
        AppComponent.getInstance().getApiClient().changeLightningPayStatus(new LightningPayCardStatus(1, "5100")).execute();
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        JsonObject order = payWithSavedCard(checkout);
        assertTrue(order.get("oneClick").getAsBoolean());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        // the document is awaited as long and as often as the country's config says
        assertEquals(12000, checkout.getOrderStatusTracker().getWaitMillis());
        assertEquals(3, checkout.getOrderStatusTracker().getMaxRetries());
    }

    /** Above the one-click limit the bank's 3-D Secure step comes first: the order's document names the payment page, and once it is paid the order opens. */
    @Test
    public void oneClickAboveItsLimitPassesThePaymentPageFirst() throws Exception {
        CheckoutSteps.logIn();
        CheckoutSteps.saveCard("5105105105105100");
        AppComponent.getInstance().getApiClient().changeLightningPayStatus(new LightningPayCardStatus(1, "5100")).execute();
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout(1002, 399f, 2);
        pickSavedCard(checkout);
        int placed = BackendServer.get().orders().size();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> BackendServer.get().orders().size() > placed);
        JsonObject order = BackendServer.get().orders().get(placed);
        assertTrue(order.get("oneClick").getAsBoolean());
        Intent page = CheckoutSteps.answerPaymentPage(checkout, "https://pay.foodapp.example/success");
        assertEquals("https://pay.foodapp.example/pay?order=" + order.get("id").getAsString(), page.getStringExtra("noonpayUrl"));
        Intent next = shadowOf(checkout.requireActivity()).getNextStartedActivity();
        assertEquals(RiderSDKMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), next.getStringExtra("order_id"));
    }

    /** A card deleted after it was picked is refused by the payment service; the checkout shows why and places nothing. */
    @Test
    public void deletedCardIsRefusedWithItsMessage() throws Exception {
        CheckoutSteps.logIn();
        String token = CheckoutSteps.saveCard("4111111111111111");
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        pickSavedCard(checkout);
        AppComponent.getInstance().getApiClient().deleteSavedCard(token).execute();
        int placed = BackendServer.get().orders().size();
        DialogUtils2.dialog = null;
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> DialogUtils2.dialog != null);
        assertEquals("Card not found", ((TextView) DialogUtils2.dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(placed, BackendServer.get().orders().size());
    }
}
