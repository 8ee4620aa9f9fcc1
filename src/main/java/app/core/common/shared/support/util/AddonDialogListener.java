package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/** Where a menu row's add-to-cart view sends its add-on request: the row's holder, the row listener and the row's view. */
public final class AddonDialogListener implements AddToCartView.AddonDialogListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final MenuViewHolder.ItemActionListener itemListener;
    public final View target;

    public AddonDialogListener(RecyclerView.ViewHolder viewHolder, MenuViewHolder.ItemActionListener itemListener, View target) {
        this.viewHolder = viewHolder;
        this.itemListener = itemListener;
        this.target = target;
    }
}
