package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cards of a horizontal carousel: 12dp before each card after the first (on the right
 * in right-to-left layouts); centered also pads the last card's far side.
 */
public final class OfferItemDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public boolean centered;
    public boolean rtl;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int spacing = DimensionUtils.dpToPx(12, view.getContext());
        int before = position == 0 ? spacing : spacing / 2;
        int after = centered || parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1 ? spacing : spacing / 2;
        outRect.left = rtl ? after : before;
        outRect.right = rtl ? before : after;
    }
}
