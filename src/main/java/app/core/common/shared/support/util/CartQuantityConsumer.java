package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Consumer;

/**
 * Shows a cart line's quantity on its stepper. The event is only peeked at, so the row's own
 * subscriber still sees it unhandled.
 */
public final class CartQuantityConsumer implements Consumer<Event<QuantityChange>> {
    public final CartStepperView view;
    public final int kind;

    public CartQuantityConsumer(CartStepperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        view.quantityText.setText(String.valueOf(event.peekContent().getQuantity()));
    }
}
