package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Predicate;

/** Lets through to the add-to-cart view's display only the quantity events that carry a quantity. */
public final class QuantityPredicate implements Predicate<Event<QuantityChange>> {
    public final AddToCartView view;

    public QuantityPredicate(AddToCartView view) {
        this.view = view;
    }

    @Override
    public boolean test(Event<QuantityChange> event) {
        return event.peekContent() != null;
    }
}
