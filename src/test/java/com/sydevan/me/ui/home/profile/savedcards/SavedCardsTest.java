package com.sydevan.me.ui.home.profile.savedcards;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;
import com.sydevan.me.ui.webview.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The saved cards, opened from the payment sheet's saved-cards title: a card saved when paying on the card page, one added on the page, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    private static String number(SavedCardsFragment cards, int row) {
        cards.rvSaveCards.measure(0, 0);
        cards.rvSaveCards.layout(0, 0, 1000, 2000);
        return ((AppCompatTextView) cards.rvSaveCards.getChildAt(row).findViewById(R.id.tv_card_number)).getText().toString();
    }

    @Test
    public void cardsSavedOnTheCardPageAreListedAndOneIsDeleted() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        // the first order is paid on the card page with its save option on
        CheckoutSteps.placeOrder(CheckoutSteps.pickupCheckout(home), 1);
        CheckoutSteps.payOnPage((CheckOutFragment) home.getSupportFragmentManager().findFragmentByTag("CheckOutFragment"), "4111111111111111", true);

        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        CheckoutSteps.openPaymentSheet(checkout);
        checkout.bottomSheet.findViewById(R.id.tv_save_card_title).performClick();
        SavedCardsFragment cards = TestApp.awaitFragment(home.getSupportFragmentManager(), "SavedCardsFragment");
        TestApp.idleUntil(() -> cards.adapter.items.size() == 1);
        assertEquals("1111", number(cards, 0));

        // the add-card row opens the card page; the card typed there is listed on return
        android.view.View addCard = cards.rvSaveCards.getChildAt(1).findViewById(R.id.tv_explore);
        assertEquals(android.view.View.VISIBLE, addCard.getVisibility());
        addCard.performClick();
        ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, page.intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, CheckoutSteps.typeCard(page.intent.getStringExtra("noonpayUrl"), "5105105105105100", false));
        shadowOf(home).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        TestApp.idleUntil(() -> cards.adapter.items.size() == 2);
        assertEquals("5100", number(cards, 1));

        cards.rvSaveCards.getChildAt(0).findViewById(R.id.iv_delete_card).performClick();
        TestApp.idleUntil(() -> cards.adapter.items.size() == 1);
        assertEquals(1, BackendServer.get().cards("+20" + CheckoutSteps.phone).size());
        assertEquals("5100", number(cards, 0));
    }
}
