package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * The veil over the rows that are not highlighted: a click on it ends the highlight. kind is the
 * veil's kind (2: a menu row's).
 */
public final class FadeOverClickListener implements View.OnClickListener {
    public final MenuViewHolder.ItemActionListener listener;
    public final int kind;

    public FadeOverClickListener(MenuViewHolder.ItemActionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((MenuAdapter) listener).clearSelection();
    }
}
