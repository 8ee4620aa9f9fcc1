package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.torlevex.api.model.base.Event;

/** An add-on stepper's plus button: one more, up to the stepper's maximum and, when set, the group's. */
public final class AddOnsAddClickListener implements View.OnClickListener {
    public final AddOnsStepperView view;
    public final int kind;

    public AddOnsAddClickListener(AddOnsStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
        if (quantity >= view.maxValue) return;
        if (view.groupMax > 0 && view.groupCurrentTotal >= view.groupMax) return;
        view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
    }
}
