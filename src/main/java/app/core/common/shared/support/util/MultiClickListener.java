/*
 * Click listener whose integer type selects one of four actions. Types 0 and 1 close a dialog and
 * report a positive or negative choice. Type 2 forwards to the order-tracking rating handler. Any
 * other type runs the first call-to-action of a home "what's new" widget through the home view
 * model.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetAdapter;
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;
import com.sydevan.me.util.DialogUtils2.ConfirmationListener;
import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingAdapter;
import com.torlevex.api.db.entity.home.HomeWidgets;
import com.torlevex.api.model.homeresponse.CtaAction;
import com.torlevex.api.model.homeresponse.LoyaltyExtraRewardData;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs
    public final int type;
    /**
     * Holds a ConfirmationListener for types 0 and 1, an order view holder for type 2 and a
     * WhatsNewViewHolder otherwise. second holds the matching dialog or adapter.
     */
    public final Object first;
    public final Object second;

    public MultiClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds a type 1 listener, for a bottom sheet whose dismissal reports a negative
     * choice.
     */
    public MultiClickListener(ConfirmationListener confirmationListener, com.google.android.material.bottomsheet.BottomSheetDialogFragment dialog) {
        this.type = 1;
        this.second = dialog;
        this.first = confirmationListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The listener may be null here; the dialog is still dismissed.
                ConfirmationListener confirmationListener = (ConfirmationListener) this.first;
                if (confirmationListener != null) {
                    confirmationListener.onPositiveBtnClick();
                }
                ((androidx.fragment.app.DialogFragment) this.second).dismiss();
                return;
            // Unlike type 0, this dismisses first and notifies afterwards, and requires a non-null
            // listener.
            case 1:
                ((com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.second).dismiss();
                ((ConfirmationListener) this.first).onNegativeBtnClick();
                return;
            case 2:
                OrderTrackingAdapter.onRatingClick((OrderTrackingAdapter.OrderFutureViewHolder) this.first, (OrderTrackingAdapter) this.second, view);
                return;
            default:
                WhatsNewViewHolder whatsNewViewHolder = (WhatsNewViewHolder) this.first;
                HomeWidgets homeWidgets = whatsNewViewHolder.homeWidgets;
                // Proceeds only when the holder has widget data and its CTA list is non-empty.
                // Only element 0 of that list is used.
                if (homeWidgets != null && homeWidgets.getHomeWidget().getCtaAction() != null && whatsNewViewHolder.homeWidgets.getHomeWidget().getCtaAction().size() > 0) {
                    CtaAction ctaAction = whatsNewViewHolder.homeWidgets.getHomeWidget().getCtaAction().get(0);
                    String title = whatsNewViewHolder.homeWidgets.getHomeWidget().getTitle();
                    // The adapter's listener must be a HomeFragment, since its homeViewModel field
                    // is read directly.
                    HomeViewModel homeViewModel = ((HomeFragment) ((HomeWidgetAdapter) this.second).getListener()).homeViewModel;
                    homeViewModel.getClass();
                    if (ctaAction != null) {
                        // A newly created LoyaltyExtraRewardData is passed along with the action.
                        homeViewModel.handleCtaAction(ctaAction, new LoyaltyExtraRewardData());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
