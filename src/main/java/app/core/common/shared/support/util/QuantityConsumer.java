package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Consumer;

/** Shows an add-on stepper's new quantity. */
public final class QuantityConsumer implements Consumer<Event<QuantityChange>> {
    public final AddOnsStepperView view;

    public QuantityConsumer(AddOnsStepperView view) {
        this.view = view;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        view.quantityText.setText(String.valueOf(event.peekContent().getQuantity()));
    }
}
