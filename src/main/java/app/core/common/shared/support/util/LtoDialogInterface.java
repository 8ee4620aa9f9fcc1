package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;

/** Hands a cart line's quantity change to the cart for its limited-offer check. */
public final class LtoDialogInterface implements MenuAdapter.QuantityChangeListener {
    public final CommonMenuCartViewHolder holder;

    public LtoDialogInterface(CommonMenuCartViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onQuantityUpdated(QuantityChange quantityChange, AddToCartView.QuantityCallback callback) {
        holder.listener.validateLtoQuantity(holder.getAdapterPosition(), quantityChange, callback);
    }
}
