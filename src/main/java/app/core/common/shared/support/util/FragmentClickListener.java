/*
 * Dispatches a click on the kind code: 0 logs a cancellation-timer event and dismisses a bottom
 * sheet dialog, 1 asks a delivered-order fragment's view model to redirect, and any other code
 * starts the rider call on a tracking map fragment.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.app.ridertrackinglibrary.views.fragments.OrderDeliveredSuccessFragment;
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment;

public final class FragmentClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public FragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target is cast per kind, so a mismatched pair throws ClassCastException.
        switch (kind) {
            case 0:
                AnalyticsEvents.trackLightningPayMethod("CancellationTimer", "Cancel", "Checkout");
                ((com.google.android.material.bottomsheet.BottomSheetDialog) target).dismiss();
                return;
            case 1:
                ((OrderDeliveredSuccessFragment) target).getViewModel().redirectToKFCCareScreen();
                return;
            default:
                ((RiderTrackingMapFragment) target).onCallDeliveryRiderClick();
        }
    }
}
