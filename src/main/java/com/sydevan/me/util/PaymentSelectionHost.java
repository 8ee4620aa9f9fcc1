package com.sydevan.me.util;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.ui.home.menu.checkout.VerifyNumberCallback;
import com.torlevex.api.model.checkoutapi.MethodsData;
import com.torlevex.api.model.savedcards.SavedCard;

/**
 * The payment sheet's method list: choosing a method takes the place of any chosen saved card and
 * makes the pay button usable.
 */
public final class PaymentSelectionHost implements PaymentOptionAdapter.PaymentCallback {
    public final AppCompatButton payButton;
    public final MethodsData[] selectedMethod;
    public final SavedCard[] selectedCard;
    public final SaveCardsAdapter[] saveCardsAdapter;
    public final VerifyNumberCallback verifyNumberCallback;
    public final BottomSheetDialog bottomSheet;
    public final FragmentActivity activity;
    public final float checkoutAmount;
    public final PaymentOptionAdapter[] paymentOptionAdapter;
    /** The checkout screen the sheet was opened from. */
    public final Object checkoutFragment;

    public PaymentSelectionHost(AppCompatButton payButton, MethodsData[] selectedMethod, SavedCard[] selectedCard,
                                SaveCardsAdapter[] saveCardsAdapter, VerifyNumberCallback verifyNumberCallback,
                                BottomSheetDialog bottomSheet, FragmentActivity activity, float checkoutAmount,
                                PaymentOptionAdapter[] paymentOptionAdapter) {
        this.payButton = payButton;
        this.selectedMethod = selectedMethod;
        this.selectedCard = selectedCard;
        this.saveCardsAdapter = saveCardsAdapter;
        this.verifyNumberCallback = verifyNumberCallback;
        this.bottomSheet = bottomSheet;
        this.activity = activity;
        this.checkoutAmount = checkoutAmount;
        this.paymentOptionAdapter = paymentOptionAdapter;
        this.checkoutFragment = verifyNumberCallback.getFragment();
    }

    public void onMethodSelected(MethodsData method) {
        selectedMethod[0] = method;
        selectedCard[0] = null;
        if (saveCardsAdapter[0] != null) saveCardsAdapter[0].clearSelection();
        payButton.setEnabled(true);
    }
}
