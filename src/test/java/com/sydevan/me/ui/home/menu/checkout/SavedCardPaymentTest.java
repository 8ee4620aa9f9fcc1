package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.ridertrackinglibrary.views.activities.RiderSDKMainActivity;
import com.google.gson.JsonObject;
import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer pays with a card saved before: picked on the payment sheet, or at once with one-click pay on. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardPaymentTest {

    /** The payment sheet opens and its first saved card is picked; the sheet redraws before the next tap, as on a device. */
    private static void pickSavedCard(CheckOutFragment checkout) throws InterruptedException {
        CheckoutSteps.openPaymentSheet(checkout);
        RecyclerView cards = checkout.bottomSheet.findViewById(R.id.rv_save_cards);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 400);
        cards.getChildAt(0).performClick();
        TestApp.idleUntil(() -> true);
    }

    /** The saved card is picked on the payment sheet and its pay button places the order; the order's page opens. */
    private static JsonObject payWithSavedCard(CheckOutFragment checkout) throws InterruptedException {
        pickSavedCard(checkout);
        HomeActivity home = (HomeActivity) checkout.requireActivity();
        int placed = BackendServer.get().orders().size();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> BackendServer.get().orders().size() > placed);
        JsonObject order = BackendServer.get().orders().get(placed);
        Intent[] next = new Intent[1];
        TestApp.idleUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(RiderSDKMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), next[0].getStringExtra("order_id"));
        return order;
    }

    @Test
    public void savedCardPaysTheOrder() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        String token = CheckoutSteps.saveCard(home, "4111111111111111");
        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        JsonObject order = payWithSavedCard(checkout);
        assertEquals("CARD", order.get("paymentMethod").getAsString());
        assertEquals(token, order.getAsJsonObject("card").get("token").getAsString());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        assertFalse(order.get("oneClick").getAsBoolean());
        float total = 0;
        for (Amount amount : checkout.getCartValidation().getAmounts()) if (amount.getType().equals("TOTAL")) total = amount.getAmount();
        assertEquals(total, order.get("total").getAsFloat(), 0.01f);
    }

    /** The payment sheet's saved-cards title opens the saved cards, where one-click pay, which the country offers, is turned on for the card; back to checkout. */
    private static void turnOnOneClick(HomeActivity home, CheckOutFragment checkout) throws InterruptedException {
        CheckoutSteps.openPaymentSheet(checkout);
        checkout.bottomSheet.findViewById(R.id.tv_save_card_title).performClick();
        SavedCardsFragment cards = TestApp.awaitFragment(home.getSupportFragmentManager(), "SavedCardsFragment");
        TestApp.idleUntil(() -> cards.adapter.items.size() > 0);
        cards.rvSaveCards.measure(0, 0);
        cards.rvSaveCards.layout(0, 0, 1000, 2000);
        CompoundButton oneClick = cards.rvSaveCards.getChildAt(0).findViewById(R.id.switchview);
        // the switch shows, off
        assertEquals(android.view.View.VISIBLE, oneClick.getVisibility());
        assertFalse(oneClick.isChecked());
        oneClick.performClick();
        TestApp.idleUntil(() -> BackendServer.get().user("+20" + CheckoutSteps.phone).has("lightningPay"));
        home.onBackPressed();
        TestApp.idleUntil(() -> true);
    }

    /** With one-click pay on, the order's outcome comes from its Firestore document and the order opens without a payment page. */
    @Test
    public void oneClickPayTurnedOnForTheCardCompletesTheOrder() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        CheckoutSteps.saveCard(home, "5105105105105100");
        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        turnOnOneClick(home, checkout);

        JsonObject order = payWithSavedCard(checkout);
        assertTrue(order.get("oneClick").getAsBoolean());
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        // the document is awaited as long and as often as the country's config says
        assertEquals(12000, checkout.getOrderStatusTracker().getWaitMillis());
        assertEquals(3, checkout.getOrderStatusTracker().getMaxRetries());
    }

    /** Above the one-click limit (500) the bank's 3-D Secure step comes first: the order's document names the card page, and once it is paid the order opens. */
    @Test
    public void oneClickAboveItsLimitPassesTheCardPageFirst() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        CheckoutSteps.saveCard(home, "5105105105105100");
        CheckOutFragment checkout = CheckoutSteps.checkOut(home, 1002, 2); // two Family Buckets
        turnOnOneClick(home, checkout);
        pickSavedCard(checkout);
        int placed = BackendServer.get().orders().size();
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> BackendServer.get().orders().size() > placed);
        JsonObject order = BackendServer.get().orders().get(placed);
        assertTrue(order.get("oneClick").getAsBoolean());
        Intent page = CheckoutSteps.payOnPage(checkout, "5105105105105100", false);
        assertEquals(BackendServer.get().baseUrl() + "pay?order=" + order.get("id").getAsString(), page.getStringExtra("noonpayUrl"));
        assertEquals("PAID", order.get("paymentStatus").getAsString());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RiderSDKMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("id").getAsString(), next.getStringExtra("order_id"));
    }

    /** A card deleted after it was picked is refused by the payment service; the checkout shows why and places nothing. */
    @Test
    public void deletedCardIsRefusedWithItsMessage() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        String token = CheckoutSteps.saveCard(home, "4111111111111111");
        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        pickSavedCard(checkout);
        app.core.common.shared.support.util.AppComponent.getInstance().getApiClient().deleteSavedCard(token).execute(); // from another device
        int placed = BackendServer.get().orders().size();
        DialogUtils2.dialog = null;
        checkout.bottomSheet.findViewById(R.id.btn_payment).performClick();
        TestApp.idleUntil(() -> DialogUtils2.dialog != null);
        assertEquals("Card not found", ((TextView) DialogUtils2.dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertEquals(placed, BackendServer.get().orders().size());
    }
}
