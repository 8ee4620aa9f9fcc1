package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Consumer;

/**
 * Shows a quantity on the add-to-cart view: the number, and the quantity layout while it is above
 * zero, else the collapsed add-to-cart layout. The event is only peeked at, so the row's own
 * subscriber still sees it unhandled.
 */
public final class QuantityUpdateConsumer implements Consumer<Event<QuantityChange>> {
    public final AddToCartView view;
    public final int kind;

    public QuantityUpdateConsumer(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        int quantity = event.peekContent().getQuantity();
        view.quantityText.setText(String.valueOf(quantity));
        if (quantity > 0) {
            view.quantityConstraints.applyTo(view.container);
        } else {
            view.collapseLayout();
        }
    }
}
