package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * A menu row's favourite box: the row's product goes to the screen with the box's new state, and a
 * box that is now checked beats. kind is the row's kind (1: a menu row).
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;
    public final int kind;

    public FavoriteClickListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener, int kind) {
        this.holder = holder;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        boolean checked = ((android.widget.Checkable) v).isChecked();
        if (checked) {
            v.startAnimation(holder.heartbeatAnimation);
        } else {
            v.clearAnimation();
        }
        MenuAdapter adapter = (MenuAdapter) listener;
        adapter.listener.onOfferChanged(adapter.getCurrentList().get(position), checked);
    }
}
