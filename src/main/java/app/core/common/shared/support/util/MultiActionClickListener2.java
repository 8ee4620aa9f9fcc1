/*
 * Dispatches one click to one of four actions chosen by actionType, casting the single target to
 * the type that action expects. Types 0 and 2 dismiss a bottom sheet. Type 1 toggles a payment
 * method's terms panel inside its adapter. Any other value asks the rider-tracking view model to
 * open the care screen.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.app.ridertrackinglibrary.views.bottomsheets.RatingBottomSheet;
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.api.model.checkoutapi.MethodsData;

import java.util.List;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int actionType;
    public final Object target;

    public MultiActionClickListener2(final Object target, final int actionType) {
        this.actionType = actionType;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                ((BottomSheetDialog) this.target).dismiss();
                return;
            case 1: {
                PaymentOptionAdapter.ViewHolder holder = (PaymentOptionAdapter.ViewHolder) this.target;

                // -1 is RecyclerView.NO_POSITION, reported when the holder is no longer bound to
                // an item; the click is then ignored.
                if (holder.getBindingAdapterPosition() != -1) {
                    PaymentOptionAdapter adapter = (PaymentOptionAdapter) holder.getBindingAdapter();
                    MethodsData method = adapter.methods.get(holder.getBindingAdapterPosition());
                    String terms = method.getTerms();

                    // Toggle the clicked method's terms and close all others.
                    if (!StringUtils2.isEmpty(terms)) {
                        int position = holder.getBindingAdapterPosition();
                        List<MethodsData> methods = adapter.methods;

                        MethodsData targetMethod = methods.get(position);
                        boolean isTermsOpen = methods.get(holder.getBindingAdapterPosition()).isTermsOpen();
                        // Example: with A open and B closed, clicking B opens B and closes A;
                        // clicking B again closes it, leaving none open.
                        targetMethod.setTermsOpen(!isTermsOpen);

                        for (int i = 0; i < methods.size(); i++) {
                            if (i != holder.getBindingAdapterPosition()) {
                                MethodsData nextMethod = methods.get(i);
                                nextMethod.setTermsOpen(false);
                            }
                        }

                        // A full refresh is used because the loop may change several rows, not
                        // only the clicked one.
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 2:
                ((RatingBottomSheet) this.target).dismiss();
                return;
            default:
                ((RiderTrackingMapFragment) this.target).getViewModel().redirectToKFCCareScreen();
                return;
        }
    }

}
