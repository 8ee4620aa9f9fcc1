package app.core.common.shared.support.util;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/** The menu row and row listener a row's add-to-cart view hands its customize requests to. */
public final class CustomizeNavigationListener implements AddToCartView.CustomizeNavigationListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;

    public CustomizeNavigationListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }
}
