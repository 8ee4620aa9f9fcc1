package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Consumer;

/**
 * Passes a cart line's new quantity from its stepper to the cart, once per event and only when it
 * differs from the quantity the line holds.
 */
public final class QuantityChangeReceiver implements Consumer<Event<QuantityChange>> {
    public final CommonMenuCartViewHolder holder;

    public QuantityChangeReceiver(CommonMenuCartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        CartTable line = holder.tvAddToCart.productDbDto;
        if (event.isAlreadyHandled() || line == null || event.peekContent().getQuantity() == line.getQuantity()) return;
        holder.listener.onQuantityChanged(holder.getAdapterPosition(), event.getData());
    }
}
