package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;

/**
 * The collapsed view's title: adds the first unit; a menu row's bundle (not a beverage row) goes to
 * its product's screen through the row's customize listener, as its choices are made there.
 */
public final class CollapseClickListener implements View.OnClickListener {
    public final AddToCartView view;
    public final int kind;

    public CollapseClickListener(AddToCartView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!view.beverages && view.customizeNavigationListener instanceof CustomizeNavigationListener) {
            CustomizeNavigationListener row = (CustomizeNavigationListener) view.customizeNavigationListener;
            ((MenuAdapter) row.listener).openProductDetails(row.holder.getAdapterPosition());
            return;
        }
        view.incrementQuantity();
    }
}
