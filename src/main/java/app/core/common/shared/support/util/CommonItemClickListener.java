package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/** A menu row's card, image or customize label: opens the row's product details. */
public final class CommonItemClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuAdapter adapter;

    public CommonItemClickListener(MenuViewHolder holder, MenuAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openProductDetails(holder.getAdapterPosition());
    }
}
