package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.torlevex.api.model.base.Event;

/** An add-on stepper's minus button: one less, down to the stepper's minimum. */
public final class AddOnsRemoveClickListener implements View.OnClickListener {
    public final AddOnsStepperView view;
    public final int kind;

    public AddOnsRemoveClickListener(AddOnsStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
        if (quantity <= view.minValue) return;
        view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity - 1, false)));
    }
}
