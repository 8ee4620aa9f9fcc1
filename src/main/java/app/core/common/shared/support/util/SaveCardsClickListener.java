/*
 * Click listener for a saved-cards entry in a bottom sheet. On a click it builds a CheckoutAction
 * with code 2, the checkout view and the label "Saved Cards", hands that action to the view's
 * host, and then dismisses the sheet.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckoutCardsCallback;
import com.sydevan.me.util.DialogUtils2.VoidCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SaveCardsClickListener implements View.OnClickListener {
    public final VoidCallback checkoutView;
    public final BottomSheetDialog dialog;

    public SaveCardsClickListener(CheckoutCardsCallback checkoutView, BottomSheetDialog dialog) {
        this.checkoutView = checkoutView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The field is typed as VoidCallback, but the only constructor stores a
        // CheckoutCardsCallback, so this cast holds.
        CheckoutCardsCallback checkoutView = (CheckoutCardsCallback) this.checkoutView;
        CheckoutAction action = new CheckoutAction(2, checkoutView, "Saved Cards");
        checkoutView.host.performAction(action);
        dialog.dismiss();
    }
}
