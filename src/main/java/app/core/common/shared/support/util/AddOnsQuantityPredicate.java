package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Predicate;

/** Lets through to an add-on stepper's display only the quantity events that carry a quantity. */
public final class AddOnsQuantityPredicate implements Predicate<Event<QuantityChange>> {
    public final AddOnsStepperView view;
    public final int kind;

    public AddOnsQuantityPredicate(AddOnsStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean test(Event<QuantityChange> event) {
        return event.peekContent() != null;
    }
}
