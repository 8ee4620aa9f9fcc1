package app.core.common.shared.support.util;

import android.content.Context;
import android.view.View;

import com.kfc.egypt.R;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.util.DialogUtils2;
import com.torlevex.api.model.base.Event;

/**
 * A cart line's minus button: one unit less. Taking the last unit asks first when the stepper's
 * empty dialog is on; the stepper's positive answer then takes it.
 */
public final class CartRemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final CartStepperView view;
    public final Context context;

    public CartRemoveClickListener(int kind, CartStepperView view, Context context) {
        this.kind = kind;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
        if (quantity <= 0) return;
        if (quantity == 1 && view.emptyDialogEnabled) {
            DialogUtils2.showEmptyCartDialog(context, context.getString(R.string.remove_item_from_cart), view);
        } else {
            view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity - 1, false)));
        }
    }
}
