package com.sydevan.me.ui.home.profile.savedcards;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.AppCompatTextView;


import com.kfc.egypt.R;
import com.sydevan.me.TestApp;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckoutSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.common.shared.support.util.AppComponent;

/** The saved cards, opened from the payment sheet's saved-cards title: listed, and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Test
    public void savedCardsAreListedAndOneIsDeleted() throws Exception {
        CheckoutSteps.logIn();
        CheckoutSteps.saveCard("4111111111111111");
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout();
        CheckoutSteps.openPaymentSheet(checkout);
        checkout.bottomSheet.findViewById(R.id.tv_save_card_title).performClick();
        SavedCardsFragment cards = TestApp.awaitFragment(checkout.requireActivity().getSupportFragmentManager(), "SavedCardsFragment");
        TestApp.idleUntil(() -> cards.adapter.getItemCount() == 1);
        cards.rvSaveCards.measure(0, 0);
        cards.rvSaveCards.layout(0, 0, 1000, 2000);
        assertEquals("1111", ((AppCompatTextView) cards.rvSaveCards.getChildAt(0).findViewById(R.id.tv_card_number)).getText().toString());

        cards.rvSaveCards.getChildAt(0).findViewById(R.id.iv_delete_card).performClick();
        TestApp.idleUntil(() -> cards.adapter.getItemCount() == 0);
        assertEquals(0, cards.adapter.getItemCount());
        assertEquals(0, AppComponent.getInstance().getApiClient().getSavedCards().execute().body.getData().getCards().size());
    }
}
