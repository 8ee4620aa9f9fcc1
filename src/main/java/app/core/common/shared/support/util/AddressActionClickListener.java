/*
 * Handles clicks for three unrelated UI actions chosen by actionType, and each action reads the
 * three Object references as different concrete types. Type 0 reports a marketing checkbox state
 * to a terms listener and closes a bottom sheet. Type 1 shows an order's amount and a delivery-fee
 * info popup. Every other value picks a saved address from a popup list. The casts in onClick are
 * the only contract: the constructor must receive objects that match the chosen action, or the
 * click fails with a ClassCastException.
 */
package app.core.common.shared.support.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.util.DialogUtils2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.api.model.checkoutapi.Amount;

public final class AddressActionClickListener implements View.OnClickListener {

    /**
     * Type 0 expects a TermsListener, a CheckBox and a BottomSheetDialog; type 1 an
     * OrderDetailsFragment, an Amount and a TextView anchor; any other value a
     * SavedAddressViewHolder, a SavedAddressAdapter and a PopupWindow.
     */
    public final int actionType;
    public final Object fragmentRef;
    public final Object adapterRef;
    public final Object dialogRef;

    public AddressActionClickListener(
            Object fragmentRef,
            int actionType,
            Object adapterRef,
            Object dialogRef) {

        this.actionType = actionType;
        this.fragmentRef = fragmentRef;
        this.adapterRef = adapterRef;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View v) {

        switch (actionType) {

            case 0: {
                DialogUtils2.TermsListener listener = (DialogUtils2.TermsListener) fragmentRef;
                if (listener != null) {
                    listener.onMarketingChanged(((CheckBox) adapterRef).isChecked());
                }

                ((BottomSheetDialog) dialogRef).dismiss();
                break;
            }

            case 1: {
                OrderDetailsFragment fragment = (OrderDetailsFragment) fragmentRef;

                Amount amount = (Amount) adapterRef;

                fragment.showAmount(amount);

                // The breakup popup is used only when the amount has at least one breakup entry
                // and the stored breakup text is non-empty. Otherwise the plain info popup appears
                // if its text is non-empty, and if neither holds no popup appears.
                if (amount.getDeliveryBreakup() != null &&
                        amount.getDeliveryBreakup().size() > 0 &&
                        !StringUtils2.isEmpty(PrefManager.getInstance().getDpodBreakupInfo())) {

                    DialogUtils2.showDpodBreakupPopup(
                            (TextView) dialogRef,
                            PrefManager.getInstance().getDpodBreakupInfo(),
                            amount.getDeliveryBreakup(),
                            PrefManager.getInstance().getCurrencyCode());
                } else if (!StringUtils2.isEmpty(PrefManager.getInstance().getDpodInfo())) {
                    DialogUtils2.showDpodPopup((TextView) dialogRef, PrefManager.getInstance().getDpodInfo());

                }

                fragment.tracker.trackAmount(amount, "OrderHistoryDetail");
                break;
            }

            default: {
                int id = SavedAddressViewHolder.defaultIndex;
                // The holder's current adapter position indexes the adapter's current list to find
                // the clicked address.
                int position = ((SavedAddressViewHolder) fragmentRef).getAdapterPosition();

                SavedAddressAdapter adapter = (SavedAddressAdapter) adapterRef;

                SavedAddressAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    listener.onAddressClicked(adapter.getCurrentList().get(position));
                }

                ((PopupWindow) dialogRef).dismiss();
            }
        }
    }
}
