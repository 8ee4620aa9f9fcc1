package app.core.common.shared.support.util;

import com.torlevex.api.model.checkoutapi.PaymentOption;
import com.torlevex.api.model.savedcards.SavedCard;

/** Checkout helpers that work on the payment option the backend offered. */
public final class CheckOutPresenter {

    private CheckOutPresenter() {
    }

    /** Gives every card of the option with this token the one-tap pay block flag (0 = allowed). */
    public static void saveCardSelection(String token, PaymentOption paymentOption, int isLightningBlocked) {
        for (SavedCard card : paymentOption.getUserCards()) {
            if (token.equals(card.getToken())) {
                card.setIsLightningBlocked(isLightningBlocked);
            }
        }
    }
}
