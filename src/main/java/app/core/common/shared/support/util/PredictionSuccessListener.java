package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Predicate;

/** Lets through to a cart line's stepper display only the quantity events that carry a quantity. */
public final class PredictionSuccessListener implements Predicate<Event<QuantityChange>> {
    public final CartStepperView view;

    public PredictionSuccessListener(CartStepperView view) {
        this.view = view;
    }

    @Override
    public boolean test(Event<QuantityChange> event) {
        return event.peekContent() != null;
    }
}
