package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.db.entity.menu.ProductDbDto;

import java.util.Collections;

import io.reactivex.functions.Action;

/**
 * A menu row's add-to-cart view asks here whether a new quantity may go ahead: a limited offer is
 * checked by the screen against its limits, any other product goes ahead.
 */
public final class SaveAddressTask implements MenuAdapter.QuantityChangeListener, Action {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;
    public final LocationRepository repository;
    public final Address address;

    public SaveAddressTask(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
        this.repository = null;
        this.address = null;
    }

    /** The location screen's confirmed address, kept among the saved addresses (run in the background). */
    public SaveAddressTask(LocationRepository repository, Address address) {
        this.holder = null;
        this.listener = null;
        this.repository = repository;
        this.address = address;
    }

    @Override
    public void run() {
        repository.getAppComponent().getDbHelper().getAddressDao().insertAll(Collections.singletonList(address));
    }

    @Override
    public void onQuantityUpdated(QuantityChange quantityChange, AddToCartView.QuantityCallback callback) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        MenuAdapter adapter = (MenuAdapter) listener;
        ProductDbDto product = adapter.getCurrentList().get(position).getProductDbDto();
        // only a limited offer has limits, as on the cart's and the product screen's steppers
        if (product.getLimitedOffer() != 1) {
            callback.onSuccess();
            return;
        }
        adapter.listener.onQuantityChanged(quantityChange.getQuantity(), product, callback);
    }
}
