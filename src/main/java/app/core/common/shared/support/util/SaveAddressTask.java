package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * A menu row's add-to-cart view asks here whether a new quantity may go ahead: the screen checks
 * the row's product against its limited-offer limits and answers the callback.
 */
public final class SaveAddressTask implements MenuAdapter.QuantityChangeListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;

    public SaveAddressTask(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onQuantityUpdated(QuantityChange quantityChange, AddToCartView.QuantityCallback callback) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        MenuAdapter adapter = (MenuAdapter) listener;
        adapter.listener.onQuantityChanged(quantityChange.getQuantity(),
                adapter.getCurrentList().get(position).getProductDbDto(), callback);
    }
}
