package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;

import io.reactivex.functions.Consumer;

/**
 * A menu row's new quantity, once: it goes to the screen with the row's view, product,
 * customization and cart rows. Events already handled (the quantity the row was bound with) are
 * skipped.
 */
public final class QuantityChangeListener implements Consumer<Event<QuantityChange>> {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;
    public final View itemView;

    public QuantityChangeListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener, View itemView) {
        this.holder = holder;
        this.listener = listener;
        this.itemView = itemView;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        int position = holder.getAdapterPosition();
        if (event == null || event.isAlreadyHandled() || position < 0) {
            return;
        }
        QuantityChange change = event.getData();
        MenuAdapter adapter = (MenuAdapter) listener;
        ProductUiDto item = adapter.getCurrentList().get(position);
        adapter.listener.onAddToCart(itemView, change, item.getProductDbDto(), item.getCustomizationTable(), item.getCartTables());
    }
}
