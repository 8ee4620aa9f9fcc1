/*
 * Reacts to the saved-card switch on CheckOutFragment. Checking it resets the card's failure count
 * to 0, records the selection and calls processLightningPayment with "SelectedCard"; unchecking
 * shows progress, sets the count to 1 and asks the presenter to update the saved card. With no
 * saved card, neither branch does anything.
 */
package app.core.common.shared.support.util;

import android.widget.CompoundButton;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.HashMap;

public final class SavedCardCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckOutFragment fragment;

    public SavedCardCheckListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // cardFailureCounts is the fragment's own map, keyed by card token, so both puts change
        // the fragment's state directly.
        HashMap<String, Integer> cardFailureCounts = fragment.cardFailureCounts;
        if (isChecked) {
            if (fragment.savedCard != null) {
                cardFailureCounts.put(fragment.savedCard.getToken(), 0);
                CheckOutPresenter.saveCardSelection(fragment.savedCard.getToken(), fragment.paymentOption, 0);
                fragment.processLightningPayment("SelectedCard", null, false, null);
            }
        } else {
            if (fragment.savedCard != null) {
                fragment.showProgressDialog();
                cardFailureCounts.put(fragment.savedCard.getToken(), 1);
                fragment.cartCount = 8;
                fragment.presenter.updateSavedCard(0, fragment.savedCard.getToken());
            }
        }
    }
}
