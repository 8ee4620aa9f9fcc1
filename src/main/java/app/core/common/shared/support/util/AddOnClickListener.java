package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.torlevex.api.db.entity.menu.ProductUiDto;

/**
 * A menu row's add-on label: the screen gets the row's view, position, product, customization and
 * cart rows. kind is the label's kind (0: a menu row's).
 */
public final class AddOnClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuViewHolder holder;
    public final MenuAdapter adapter;

    public AddOnClickListener(int kind, MenuViewHolder holder, MenuAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        ProductUiDto item = adapter.getCurrentList().get(position);
        adapter.listener.onAddOnClicked(holder.itemView, position, item.getProductDbDto(), item.getCustomizationTable(), item.getCartTables());
    }
}
