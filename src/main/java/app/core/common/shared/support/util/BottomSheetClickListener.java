/*
 * Click listener that forwards a click to one of two static handlers, chosen by the integer given
 * at construction. It passes the stored target and the clicked view to that handler.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.app.ridertrackinglibrary.views.bottomsheets.RiderDeliveryInstructionBottomSheet;
import com.pelrolia.sdk.presentation.pelrolia_home.viewholders.LoyaltyHowItWorkViewHolder;

public final class BottomSheetClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs
    public final int type;
    /**
     * Its runtime class must match the handler that type selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public BottomSheetClickListener(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LoyaltyHowItWorkViewHolder.onExpandClick((LoyaltyHowItWorkViewHolder) this.target, view);
                return;
            // Every type other than 0 treats the target as the delivery-instruction bottom sheet.
            default:
                RiderDeliveryInstructionBottomSheet.onCloseClick((RiderDeliveryInstructionBottomSheet) this.target, view);
                return;
        }
    }
}
