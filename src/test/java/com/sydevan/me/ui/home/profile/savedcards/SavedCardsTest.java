package com.sydevan.me.ui.home.profile.savedcards;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import backend.BackendServer;

import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved cards, opened from the payment sheet's saved-cards title: a card saved when paying on the card page, one added on the page (then offered on the sheet), one deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    private static String number(SavedCardsFragment cards, int row) {
        cards.rvSaveCards.measure(0, 0);
        cards.rvSaveCards.layout(0, 0, 1000, 2000);
        return ((AppCompatTextView) cards.rvSaveCards.getChildAt(row).findViewById(R.id.tv_card_number)).getText().toString();
    }

    /** The payment sheet opens and its saved-cards title opens the saved cards. */
    private static SavedCardsFragment openSavedCards(HomeActivity home, CheckOutFragment checkout) throws InterruptedException {
        CheckoutSteps.openPaymentSheet(checkout);
        checkout.bottomSheet.findViewById(R.id.tv_save_card_title).performClick();
        return TestApp.awaitFragment(home.getSupportFragmentManager(), "SavedCardsFragment");
    }

    @Test
    public void cardsSavedOnTheCardPageAreListedOfferedAndOneIsDeleted() throws Exception {
        HomeActivity home = CheckoutSteps.logIn();
        // the first order is paid on the card page with its save option on
        CheckoutSteps.saveCard(home, "4111111111111111");

        CheckOutFragment checkout = CheckoutSteps.checkOut(home);
        SavedCardsFragment cards = openSavedCards(home, checkout);
        TestApp.idleUntil(() -> cards.adapter.items.size() == 1);
        assertEquals("1111", number(cards, 0));

        // the add-card row opens the card page; the card typed there is listed on return
        View addCard = cards.rvSaveCards.getChildAt(1).findViewById(R.id.tv_explore);
        assertEquals(View.VISIBLE, addCard.getVisibility());
        addCard.performClick();
        CheckoutSteps.payOnPage(home, "5105105105105100", true);
        TestApp.idleUntil(() -> cards.adapter.items.size() == 2);
        assertEquals("5100", number(cards, 1));
        // a card added with the page's save box unticked is not kept: the list, loaded again on return, shows the two cards and the add-card row
        Object shown = cards.viewModel.getCardsResult().getValue();
        cards.rvSaveCards.getChildAt(2).findViewById(R.id.tv_explore).performClick();
        CheckoutSteps.payOnPage(home, "4242424242424242", false);
        TestApp.idleUntil(() -> cards.viewModel.getCardsResult().getValue() != shown);
        assertEquals("5100", number(cards, 1));
        assertEquals(3, cards.rvSaveCards.getChildCount());

        // back on the checkout, its payment sheet offers both cards
        cards.ivBack.performClick();
        TestApp.idleUntil(() -> checkout.paymentOption.getUserCards().size() == 2);
        CheckoutSteps.openPaymentSheet(checkout);
        assertEquals("2 " + home.getString(R.string.save_cards), ((TextView) checkout.bottomSheet.findViewById(R.id.tv_save_card_title)).getText().toString());

        SavedCardsFragment again = openSavedCards(home, checkout);
        TestApp.idleUntil(() -> again.adapter.items.size() == 2);
        again.rvSaveCards.measure(0, 0);
        again.rvSaveCards.layout(0, 0, 1000, 2000);
        again.rvSaveCards.getChildAt(0).findViewById(R.id.iv_delete_card).performClick();
        TestApp.idleUntil(() -> again.adapter.items.size() == 1);
        assertEquals(1, BackendServer.get().cards("+20" + CheckoutSteps.phone).size());
        assertEquals("5100", number(again, 0));
    }
}
