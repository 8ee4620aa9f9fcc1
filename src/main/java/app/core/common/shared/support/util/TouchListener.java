package app.core.common.shared.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/** A touch on a menu row ends the highlight of a selected row; the touch itself goes on. */
public final class TouchListener implements View.OnTouchListener {
    public final MenuViewHolder.ItemActionListener listener;

    public TouchListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((MenuAdapter) listener).clearSelection();
        }
        return false;
    }
}
