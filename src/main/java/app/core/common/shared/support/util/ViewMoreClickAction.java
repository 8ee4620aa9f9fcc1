package app.core.common.shared.support.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.adapters.ExploreMenuAdapter;
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;

/**
 * The "view more" cell of a list, picked by kind. 0: the home explore-menu grid's cell (target
 * its ViewMoreViewHolder) runs the row's call-to-action, as the row's end label does.
 */
public final class ViewMoreClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewMoreClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                RecyclerView list = (RecyclerView) ((RecyclerView.ViewHolder) target).itemView.getParent();
                if (list != null) {
                    ((ExploreMenuUIViewHolder) ((ExploreMenuAdapter) list.getAdapter()).listener).handleCtaClick();
                }
            }
        }
    }
}
